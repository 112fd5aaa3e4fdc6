/*
 * Looks up eight views by resource id in the given source and assigns them to the matching fields
 * of a DataRecordFragment, after the base binder binds its own fields; unbind clears the same
 * fields. bind has to run before the fragment touches these fields, and the super calls keep the
 * base-class bindings in step with this class.
 */
package com.mivetia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseFragment$$ViewBinder;

public class DataRecordFragment$$ViewBinder<T extends DataRecordFragment> extends BaseFragment$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails with the quoted field description when the id is absent, so a
		// layout missing any of these ids fails at bind time rather than later with a null field.
		view = finder.findRequiredView(source, R.id.datarecord_add_bloodsuger, "field 'mAddBloodSuger'");
		target.mAddBloodSuger = finder.castView(view, R.id.datarecord_add_bloodsuger, "field 'mAddBloodSuger'");
		view = finder.findRequiredView(source, R.id.datarecord_add_bloodpresure, "field 'mAddBloodPresure'");
		target.mAddBloodPresure = finder.castView(view, R.id.datarecord_add_bloodpresure, "field 'mAddBloodPresure'");
		view = finder.findRequiredView(source, R.id.datarecord_add_heartrate, "field 'mAddHeartRate'");
		target.mAddHeartRate = finder.castView(view, R.id.datarecord_add_heartrate, "field 'mAddHeartRate'");
		view = finder.findRequiredView(source, R.id.datarecord_add_record, "field 'mAddRecord'");
		target.mAddRecord = finder.castView(view, R.id.datarecord_add_record, "field 'mAddRecord'");
		view = finder.findRequiredView(source, R.id.recorddata_listview, "field 'mRecordDataListView'");
		target.mRecordDataListView = finder.castView(view, R.id.recorddata_listview, "field 'mRecordDataListView'");
		view = finder.findRequiredView(source, R.id.rl_bloodpressure, "field 'rl_bloodpressure'");
		target.rl_bloodpressure = finder.castView(view, R.id.rl_bloodpressure, "field 'rl_bloodpressure'");
		view = finder.findRequiredView(source, R.id.rl_bloodsuger, "field 'rl_bloodsuger'");
		target.rl_bloodsuger = finder.castView(view, R.id.rl_bloodsuger, "field 'rl_bloodsuger'");
		view = finder.findRequiredView(source, R.id.rl_heartrate, "field 'rl_heartrate'");
		target.rl_heartrate = finder.castView(view, R.id.rl_heartrate, "field 'rl_heartrate'");
	}

	/**
	 * Nulls each field bound above so the fragment keeps no view references once its views are
	 * gone; a field added to bind needs a matching line here.
	 */
	@Override public void unbind(T target) {
		super.unbind(target);
		target.mAddBloodSuger = null;
		target.mAddBloodPresure = null;
		target.mAddHeartRate = null;
		target.mAddRecord = null;
		target.mRecordDataListView = null;
		target.rl_bloodpressure = null;
		target.rl_bloodsuger = null;
		target.rl_heartrate = null;
	}
}
