/*
 * Draws a horizontal ruler and lets the user drag it sideways. The reading is how far the ruler's
 * left end lies from the view's horizontal centre, counted in major divisions of xdpi / 2 pixels
 * and offset by min. init must run before the view is touched or scrolled, since it creates
 * mScroller and sets the pixel scale that onDraw, the touch handler and the scroll methods read.
 * Drags, fling steps and animation frames move mid_point and call renewRect to keep rect in step,
 * then report the reading to the bound TextView and the onRulerKitScroll listener. On release the
 * ruler animates back inside its range or flings through the Scroller, which computeScroll
 * advances frame by frame.
 */
package com.mivetia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Scroller;
import android.widget.TextView;

import com.yieey.yibangren.R;
import com.mivetia.util.AppUtil;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.IStrUtil;
import com.mivetia.util.ResUtils;

import java.math.BigDecimal;
import java.util.Date;

public class RulerKit extends View {
	/**
	 * Pixels per major division, half the display's horizontal dpi; zero until init.
	 */
	private float xcm;
	/**
	 * Pixels per minor tick, a tenth of xcm, so each major division holds ten ticks.
	 */
	private float xmm;
	private int mScreenWidth;
	private float defaultValue;
	/**
	 * Pixel distance from the ruler's left end to the view's centre, the basis of the reading; it
	 * can drop below 0 or pass ruler_length while dragging.
	 */
	private float currentValue;

	/**
	 * Ruler length in pixels: the requested length in major divisions times xcm.
	 */
	private float ruler_length;
	private float ruler_width;
	private TextView mTextView;
	private int textSize;
	/**
	 * Value at the ruler's left end, added to every reading and label.
	 */
	private int min;
	private float max;
	private String unit;
	

	public RulerKit(Context context) {
		super(context);
	}

	public RulerKit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RulerKit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(onRulerKitScroll listener) {
		this.listener = listener;
	}

	/**
	 * 初始化一
	 * 
	 * @param dm
	 * @param length
	 *            尺子的长度
	 * @param min 最小值
	 */
	public void init(DisplayMetrics dm, float length,int min) {
		find_pixal(dm);
		// Example: with xdpi 400, xcm is 200, so a length of 10 gives a 2000 pixel ruler.
		ruler_length = xcm * length;// xcm=dm.xdpi/2.0
		ruler_width = xcm;
		this.min = min;
		mScroller = new Scroller(getContext());
		// The ruler starts centred on its own midpoint, so its left end sits at x 0 of the view.
		mid_point.set((float) (ruler_length * 0.5), 0);
		rect = new Rect(0, 0, (int) ruler_length, (int) ruler_width);
		renewRect();
		invalidate();
	}

	/**
	 * 初始化二 
	 * 
	 * @param textView
	 * @param unit 单位
	 */
	public void setLenghView(TextView textView,String unit){
		mTextView = textView;
		if(IStrUtil.isEmpty(unit)){
			this.unit = "";
		} else {
			this.unit = unit;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.FILL);
		Paint text_p = new Paint();
		text_p.setColor(Color.WHITE);
		text_p.setStyle(Paint.Style.FILL);
		text_p.setStrokeWidth(2f);
		text_p.setShadowLayer(2, 2, 2, 2);
		text_p.setTextSize(AppUtil.dipToPx(getContext(), ResUtils.getDimensionPixelSize(textSize)));
		p.setStrokeWidth(2F);
		p.setTextSize(AppUtil.dipToPx(getContext(), ResUtils.getDimensionPixelSize(R.dimen.textsize_15)));

		canvas.save();
		// Ticks are drawn in the ruler's own frame and rotated about mid_point by angle_rotate,
		// the same angle supposedPoint undoes for hit tests.
		canvas.rotate(angle_rotate, mid_point.x, mid_point.y);
		// One pass per minor tick, both ends included; a 2000 pixel ruler with xmm 20 draws ticks
		// 0 to 100.
		for (int i = 0; i <= ruler_length / xmm; i++) {// xmm为每一小格的像素数
			float Left = mid_point.x - ruler_length / 2;
			// Every tenth tick is a 58 pixel major mark labelled with its division count plus min,
			// e.g. tick 30 with min 40 reads 43, centred by subtracting half the label width.
			if (i % 10 == 0 && i != 0) {
				canvas.drawLine(Left + i * xmm, mid_point.y + 2,
						Left + i * xmm, mid_point.y + 60, text_p);
				String text = Integer.toString(i / 10 + min);
				canvas.drawText(text,
						i * xmm + Left - getTextWidth(text_p, text)
								* 1/2, mid_point.y
								+ 120, text_p);
			} else if (i == 0) {

				// The first tick is also a major mark; i / 5 is 0 here, so its label is just min.
				canvas.drawLine(Left + i * xmm, mid_point.y + 2,
						Left + i * xmm, mid_point.y + 60, text_p);
				String text = Integer.toString(i / 5 + min);
				canvas.drawText(text,
						i * xmm + Left - getTextWidth(text_p, text)
								* 1/2, mid_point.y
								+ 120, text_p);
			} else {
				// Half-division ticks are 48 pixels long and the rest 33, all starting 2 pixels
				// below mid_point.y.
				if (i % 10 == 5) {
					canvas.drawLine(Left + i * xmm, mid_point.y + 2,
							Left + i * xmm, mid_point.y + 50, text_p);
				} else {
					canvas.drawLine(Left + i * xmm, mid_point.y + 2,
							Left + i * xmm, mid_point.y + 35, text_p);
					
				}
			}
		}
		canvas.restore();
		// The first draw records the starting reading once the view has a width for
		// getRulerlength.
		if (!hasMeasure) {
			currentValue = defaultValue = getRulerlength() * xcm;
			hasMeasure = true;
		}

	}

	private boolean isOverScroll(MotionEvent event) {
		// Always reports no overscroll, so horizontal drags are never blocked.
		return false;
	}
	private float getTextWidth(Paint paint, String str) {
		return paint.measureText(str);
	}

	private VelocityTracker mTracker;
	private Scroller mScroller;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consume = false;
		// A new touch cancels any snap-back animation still running.
		clearAnimation();
		if(mTracker==null){
			mTracker = VelocityTracker.obtain();
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:// 第一根触点down
			mTracker.addMovement(event);
			// The touch is mapped back through the current rotation so it can be tested against
			// the unrotated rect.
			PointF supposedPoint = supposedPoint(new PointF(event.getX(), event.getY()));
			if (rect.contains((int) supposedPoint.x, (int) supposedPoint.y)) {
				MODE = "DRAG";
				finger_first_down.set(event.getX(0), event.getY(0));
				mid_point_saved.set(mid_point);
			} else {
				// Returning false for a touch outside the ruler declines the gesture, so this view
				// gets no further events from it.
				return false;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:// 另一根第二触点down
			PointF supposedPoint1 = supposedPoint(new PointF(event.getX(1), event.getY(1)));
			// ZOOM is entered only when singlePointTouch is false; it starts true and is not
			// reassigned in this class, so a second finger declines the gesture.
			if (rect.contains((int) supposedPoint1.x, (int) supposedPoint1.y) && !singlePointTouch) {
				MODE = "ZOOM";
				finger_first_down.set(event.getX(0), event.getY(0));
				finger_second_down.set(event.getX(1), event.getY(1));
				// Starting angle, finger distance, length and finger midpoint are saved so each
				// move scales and rotates relative to this moment.
				angle_initial = rotation(event);
				angle_saved = angle_rotate;
				SingleToMulti = true;
				distance_initial = distance(event);
				distance_saved = ruler_length;
				mid_point_between_fingers_down.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);

			} else {
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			mTracker.addMovement(event);
			// MODE is only ever assigned string literals, so == against literals matches by
			// identity.
			if (MODE == "DRAG") {
				// After the second finger lifts, the remaining finger becomes the new anchor so
				// the ruler does not jump.
				if (MultiToSingle) {
					finger_first_down.set(event.getX(), event.getY());
					mid_point_saved.set(mid_point);
					MultiToSingle = false;
				}
				// XrationOnly starts true and is not reassigned, so drags move the ruler
				// horizontally only.
				if (XrationOnly) {
					if (!isOverScroll(event)) {
						
						if (mTextView != null) {
							// The reading comes from rect before this event's move is applied, so
							// it reflects the previous event's position.
							currentValue = getRulerlength() * xcm;
							int degreevalue = (int)getModifyValue();
							mTextView.setText(degreevalue + unit);
							mTextView.setTag((int)getRulerlength());
						}
						if (listener != null) {
							listener.onScroll(getRulerlength());
						}
						// The ruler follows the finger's x offset from where it went down; moving
						// right raises rect.left and lowers the reading.
						mid_point.set(mid_point_saved.x + (event.getX() - finger_first_down.x),
								mid_point_saved.y);
					}
				} else {
					mid_point.set(mid_point_saved.x + (event.getX() - finger_first_down.x),
							mid_point_saved.y + (event.getY() - finger_first_down.y));
				}
				renewRect();
			} else if (MODE == "ZOOM") {
				if (SingleToMulti) {
					mid_point_saved.set(mid_point);
					SingleToMulti = false;
				}
				mid_point_between_fingers.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				// The ruler follows the midpoint between fingers, turns by the change in finger
				// angle and scales by the ratio of finger distances, e.g. fingers spreading from
				// 100 to 150 pixels turn a 2000 pixel ruler into 3000.
				mid_point.set(
						mid_point_saved.x + mid_point_between_fingers.x - mid_point_between_fingers_down.x,
						mid_point_saved.y + mid_point_between_fingers.y - mid_point_between_fingers_down.y);

				angle_rotate = angle_saved + rotation(event) - angle_initial;
				ruler_length = distance_saved * distance(event) / distance_initial;

				renewRect();

			}
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:// 第二触点up
			// The next move re-anchors the drag on the finger still down.
			MultiToSingle = true;
			MODE = "DRAG";
			break;
		case MotionEvent.ACTION_UP:
			MODE = "NONE";
			currentValue = getRulerlength() * xcm;
			if (mTextView != null) {
				mTextView.setText(((int)getModifyValue()) + unit);
				// The tag stores the whole-number reading minus min, e.g. reading 43.7 with min 40
				// gives 3.
				mTextView.setTag(((int) getModifyValue()) - min);
			}
			if (listener != null) {
				listener.onScroll(getRulerlength());
			}
			mid_point.set(mid_point_saved.x + (event.getX() - finger_first_down.x), mid_point_saved.y);

			// Below 0 the left end is right of centre, so it animates back to reading 0; past
			// ruler_length it animates to the far end.
			if (currentValue < 0) {
				RulerSmoothScrollTo(0);
				
			} else if (currentValue > ruler_length) {
				RulerSmoothScrollTo(ruler_length / xcm);
			} else {
				// Velocity is in pixels per second and negated, since a rightward flick lowers the
				// reading; the fling is clamped to 0..ruler_length and driven by computeScroll
				// after invalidate.
				mTracker.computeCurrentVelocity(1000);
				float xVelocity = mTracker.getXVelocity();
				mScroller.fling((int)currentValue, 0, -(int)xVelocity, 0, 0, (int)ruler_length, 0, 0);
				invalidate();
			}

			break;
		}
		consume = true;
		return consume;
	}

	private String _getBirthFromAge(int age) {
		Date date = new Date();
		// Date.getYear and setYear both count years from 1900, so subtracting age moves the date
		// back that many years.
		int year=date.getYear();
		date.setYear(year-age);
		return IDateUtil.getStringByFormat(date, IDateUtil.dateFormatYMD3);
	}

	public void setDegreeSize(int degreeSize){
		// Stores a dimension resource id, not a size; onDraw resolves it.
		this.textSize = degreeSize;
	}
	
	public float getRulerlength() {
		// Example: width 1080, rect.left 240 and xcm 200 give (540 - 240) / 200 = 1.5 divisions;
		// getWidth() / 2 is integer division.
		return getDoubleValue((getWidth() / 2 - rect.left) / xcm);
	}

	/**
	 * new BigDecimal takes the exact binary value of the float, so rounding acts on that value
	 * rather than its shortest decimal form.
	 */
	public float getDoubleValue(float value) {
		// Rounded half up at two decimals.
		return (float) new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	protected void find_pixal(DisplayMetrics dm) {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// mScreenWidth comes from the window's display, while the scale comes from the metrics
		// passed in.
		mScreenWidth = outMetrics.widthPixels;
		xcm = (float) (dm.xdpi / 2.0);
		xmm = xcm / 10;

	}

	private float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		// Converted to degrees this lies in -180..180, the direction from pointer 1 to pointer 0.
		double radians = Math.atan2(delta_y, delta_x);// 得到P1P2和X轴的夹角的弧度值
		return (float) Math.toDegrees(radians);
	}

	private float distance(MotionEvent event) {
		double x = event.getX(0) - event.getX(1);
		double y = event.getY(0) - event.getY(1);

		return (float) Math.sqrt(x * x + y * y);

	}

	/**
	 * Wraps an angle into [0, 360) by whole turns, e.g. -30 becomes 330 and 725 becomes 5.
	 */
	protected float in360(float angle) {
		if (angle >= 360) {
			do {
				angle = angle - 360;
			} while (angle >= 360);
		} else if (angle < 0) {
			do {
				angle = angle + 360;
			} while (angle < 0);
		}
		return angle;
	}

	protected float distanceToMidPoint(PointF touch_point) {
		double delta_x = (touch_point.x - mid_point.x);
		double delta_y = (touch_point.y - mid_point.y);
		return (float) Math.sqrt(delta_x * delta_x + delta_y * delta_y);
	}

	protected PointF supposedPoint(PointF touch_point) {// rotation. get the touch point
														// before rotation
		Float a = Float.valueOf((float) Math.toRadians(angle_rotate));
		PointF point_map = new PointF();
		// Rotates the point by -angle_rotate about mid_point, inverting the canvas rotation in
		// onDraw.
		point_map.x = new Float((touch_point.x - mid_point.x) * Math.cos(a)
				+ (touch_point.y - mid_point.y) * Math.sin(a) + mid_point.x);
		point_map.y = new Float(-(touch_point.x - mid_point.x) * Math.sin(a)
				+ (touch_point.y - mid_point.y) * Math.cos(a) + mid_point.y);
		return point_map;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	public void RulerSmoothScrollTo(float targetLength){
		RulerKitAnimation animation= new RulerKitAnimation(targetLength);
		//0.4s + everyScale 0.3s
		animation.setDuration(400+(int)Math.abs(currentValue/xcm-targetLength)*300);
		startAnimation(animation);
	}
	public float getModifyValue(){
		// Example: min 40, currentValue 300 and xcm 200 give 41.5.
		return getDoubleValue(min+currentValue/xcm);
	}
	public void RulerScrollTo(float scaleLength){
		// Shifts the ruler by the pixel gap between target and current reading, e.g. xcm 200,
		// currentValue 300 and scaleLength 2 move mid_point.x left by 100.
		mid_point.set(mid_point.x-(scaleLength*xcm-currentValue), mid_point.y);
		currentValue = scaleLength*xcm;
		if (mTextView != null) {
			mTextView.setText(((int)getModifyValue()) + unit);
			mTextView.setTag(((int) getModifyValue()) - min);
		}
		renewRect();
		if (listener != null) {
			listener.onScroll(getRulerlength());
		}
		invalidate();
	}
	@Override
	public void computeScroll() {
		if(mScroller.computeScrollOffset()){
			// RulerScrollTo ends in invalidate, which brings another computeScroll until the fling
			// finishes.
			RulerScrollTo(mScroller.getCurrX()/xcm);
		}
	}

	protected void renewRect() {
		// rect spans ruler_length centred on mid_point.x and ruler_width down from mid_point.y,
		// truncated to whole pixels.
		rect.left = (int) (mid_point.x - ruler_length * 0.5);
		rect.right = (int) (mid_point.x + ruler_length * 0.5);
		rect.top = (int) (mid_point.y);
		rect.bottom = (int) (mid_point.y + ruler_width);
	}
	public interface onRulerKitScroll {
		public void onScroll(float length);// 返回厘米长度
	}

	private Rect rect = new Rect();
	private PointF mid_point = new PointF(0f, 0f);
	private float angle_rotate = 0f;
	// 1.拖动

	private boolean singlePointTouch = true;
	private boolean XrationOnly = true;
	private Boolean MultiToSingle = false;

	// 2.旋转&corner放大
	private Boolean SingleToMulti = false;
	private PointF mid_point_between_fingers = new PointF();
	private PointF mid_point_between_fingers_down = new PointF();// 双指down时两指的中点位置
	private PointF finger_first_down = new PointF();
	private PointF finger_second_down = new PointF();
	private PointF mid_point_saved = new PointF();
	private float angle_saved;
	private float angle_initial; // init touch's rotation.
	private float distance_initial;
	private float distance_saved;
	/**
	 * Current gesture: "NONE", "DRAG" or "ZOOM".
	 */
	private String MODE = "NONE";
	private onRulerKitScroll listener;

	
	public class RulerKitAnimation extends Animation{
		
		private float destination;
		public RulerKitAnimation(float destination){
			this.destination = destination;
		}
		
		
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Each frame starts from the already updated currentValue, so it covers fraction
			// interpolatedTime of the remaining distance, not the original; at time 1 it lands
			// exactly on destination.
			RulerScrollTo(currentValue/xcm+((destination-currentValue/xcm)*interpolatedTime));
		}
		
		
		
	}

	
	private boolean hasMeasure = false;
	
}
