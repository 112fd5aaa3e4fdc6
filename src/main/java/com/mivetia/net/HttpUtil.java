/*
 * Sends the app's HTTP requests through one shared OkHttpClient and hands the replies to
 * callbacks. Paths from NetApi are appended to Constant.APP_SERVER. post and postAnsy add the
 * stored secret and login id to the JSON parameters, so the secret they send is whatever getSecret
 * last stored in preferences. post reads each reply fully into a string. It either passes that
 * string raw to a HandlerHttpCallBack's onParserJson or parses it with Gson into a string map
 * wrapped in ResponseParams for onSucess; the upload methods always take the map route. Enqueued
 * calls deliver their callbacks on OkHttp worker threads, so callers that touch views must move
 * back to the main thread, as getSecret does with a Handler.
 */
package com.mivetia.net;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.mivetia.activitys.MyApplication;
import com.mivetia.base.BaseContext;
import com.mivetia.entiy.LocalSecret;
import com.mivetia.entiy.Secret;
import com.mivetia.entiy.UserInfo;
import com.mivetia.util.Constant;
import com.mivetia.util.CypherUtil;
import com.mivetia.util.GsonUtil;
import com.mivetia.util.ILogUtil;
import com.mivetia.util.PreferencesUtils;
import com.mivetia.util.aes.AES;
import com.mivetia.util.aes.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * JSON is the type of every parameter body built here; MEDIA_TYPE_JPG labels the file part in
     * postFile.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    public static final MediaType MEDIA_TYPE_JPG= MediaType.parse("image/jpg");
    /**
     * volatile, so the unlocked read in getInstance sees a fully constructed instance.
     */
    private static volatile HttpUtil mInstance;
    private OkHttpClient httpClient;
    /**
     * SECRET and LOGIN_ID are the parameter names added in post and postAnsy. LOGIN_ID is also the
     * preference key the login id is read from, while the secret comes from the "secrect" key that
     * getSecret writes.
     */
    private final static String SECRET="secret";
    private final static String LOGIN_ID="loginid";
    /**
     * Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
     */
    private HttpUtil() {
        httpClient = new OkHttpClient();
        httpClient.setConnectTimeout(30, TimeUnit.SECONDS);
    }
    public static HttpUtil getInstance(){
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from creating two clients.
        if(mInstance==null){
            synchronized (HttpUtil.class){
                if(mInstance==null){
                    mInstance=new HttpUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Uses its own client instead of the shared one. It posts a fixed body, then reads a
     * LocalSecret from the reply and AES-decrypts its Base64 secret.
     */
    private void getdata(){

        String str="dfafadfsfdfadafd";
        try {
            AES aes=new AES();
            byte[] data=aes.encrypt(str.getBytes(), "KEY_PLACEHOLDER_".getBytes());
            String key= new String(Base64.encode(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpClient client=new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        RequestBody body= RequestBody.create(JSON,"rsQCHxQgs9vbrQvDGQxw1qMPk9GkzxGFTXYBgykBjKY=");
        Request request=new Request.Builder().url("http://203.0.113.80:8080/app/secretSubmit").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                InputStream is=response.body().byteStream();
                String result=inputStream2String(is);
                LocalSecret locaSecret=GsonUtil.getInstance().fromJson(result ,LocalSecret.class);
                String macid=locaSecret.getSecret();
                AES aes=new AES();
                byte[] data=aes.decrypt(Base64.decode(macid.getBytes()), "KEY_PLACEHOLDER_".getBytes());
                String key=new String(data);
            }
        });
    }

    /**
     * 上传文件
     * @param url
     * @param params RequestParams
     * @param file
     * @param callBack
     */
    public void postData(String url,Object params,File file ,final HttpCallBack callBack){
        // params must be a RequestParams; anything else fails this cast with ClassCastException
        // before a request is built.
        RequestBody body= RequestBody.create(JSON,((RequestParams)params).getRequestBody());
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form carries two parts without Content-Disposition headers, the JSON parameters
        // first and the raw file bytes second.
        RequestBody multiBody=new MultipartBuilder().type(MultipartBuilder.FORM).addPart(body).addPart(fileBody).build();
        Request request=new Request.Builder().url(Constant.APP_SERVER+url).post(multiBody).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request ,IOException e) {
                if(callBack!=null){
                    callBack.onFailuer(e);
                }
            }

            @Override
            public void onResponse(Response response ) throws IOException {
                // Any exception while reading or parsing the reply ends in this catch and reaches
                // onFailuer instead of onSucess. That includes a body Gson cannot read as a
                // string-to-string map.
                try{
                    InputStream ism=response.body().byteStream();
                    String result=inputStream2String(ism);
                    // For a Map type with String keys Gson builds a LinkedTreeMap, which is why
                    // this assignment works. A reply {"commResult":"1"} yields a ResponseParams
                    // whose getValue("commResult") is "1".
                    LinkedTreeMap< String, String> treeMap=GsonUtil.getInstance().fromJson(result ,new TypeToken<Map<String, String>>() {
                    }.getType());
                    if(callBack!=null){
                        callBack.onSucess(ResponseParams.build(treeMap));
                    }
                }catch (Exception e){
                    if(callBack!=null){
                        callBack.onFailuer(e);
                    }
                    e.printStackTrace();
                }
            }
        });
    }
    public void postFile(BaseContext context ,String url,File file,String paramname ,final HttpCallBack callBack){
        // One form part whose field name and file name are both paramname. With paramname "avatar"
        // the header reads form-data; name="avatar"; filename="avatar", and the bytes are labelled
        // image/jpg whatever the file holds.
        RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + paramname + "\"; filename=\""+paramname+"\""),
                        RequestBody.create(MEDIA_TYPE_JPG, file))
                .build();
        Request request = new Request.Builder()
                    .url(Constant.APP_SERVER+url)
                    .post(requestBody)
                    .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request ,IOException e) {
                if(callBack!=null){
                    callBack.onFailuer(e);
                }
            }

            @Override
            public void onResponse(Response response ) throws IOException {
                try{
                    InputStream ism=response.body().byteStream();
                    String result=inputStream2String(ism);
                    LinkedTreeMap< String, String> treeMap=GsonUtil.getInstance().fromJson(result ,new TypeToken<Map<String, String>>() {
                    }.getType());
                    if(callBack!=null){
                        callBack.onSucess(ResponseParams.build(treeMap));
                    }
                }catch (Exception e){
                    if(callBack!=null){
                        callBack.onFailuer(e);
                    }
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Blocking variant: execute runs the request on the calling thread, so it must not be called
     * on the main thread, where Android refuses network access.
     */
    public void postAnsy(BaseContext context ,String url,RequestParams params ,final HttpCallBack callBack){
        params.addParams(SECRET,PreferencesUtils.getInstance().getString("secrect"));
        params.addParams(LOGIN_ID,PreferencesUtils.getInstance().getString(LOGIN_ID));
        RequestBody body=RequestBody.create(JSON ,params.getRequestBody());
        Request request=new Request.Builder().url(Constant.APP_SERVER+url).post(body).build();
        try {
            Response response=httpClient.newCall(request).execute();
            final InputStream ism=response.body().byteStream();
            final String result=inputStream2String(ism);
            // Only a HandlerHttpCallBack receives the reply body; any other callback hears only of
            // IO or JSON failures.
            if(callBack instanceof HandlerHttpCallBack){
                HandlerHttpCallBack handlerHttpCallBack= (HandlerHttpCallBack) callBack;
                handlerHttpCallBack.onParserJson(result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if(callBack!=null){
                callBack.onFailuer(e);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if(callBack!=null){
                callBack.onFailuer(e);
            }
        }

    }

    /**
     * The secret and login id are added to the caller's params object in place before it is
     * serialized into the JSON body.
     */
    public void post(BaseContext context ,String url,RequestParams params ,final HttpCallBack callBack){
        params.addParams(SECRET ,PreferencesUtils.getInstance().getString("secrect"));
        params.addParams(LOGIN_ID,PreferencesUtils.getInstance().getString(LOGIN_ID));
        RequestBody body=RequestBody.create(JSON ,params.getRequestBody());
        Request request=new Request.Builder().url(Constant.APP_SERVER+url).post(body).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request ,IOException e) {
                request.body().toString();
                e.printStackTrace();
                if(callBack!=null){
                    callBack.onFailuer(e);
                }
            }

            @Override
            public void onResponse(Response response ) throws IOException {
                try{
                    InputStream ism=response.body().byteStream();
                    String result=inputStream2String(ism);
                    // ModeHttpCallBack is tested before HandlerHttpCallBack, and a callback that
                    // is neither gets the Gson map through onSucess. A null callback still has its
                    // reply read, then dropped.
                    if(callBack != null) {
                        if (callBack instanceof ModeHttpCallBack) {
                            // mode callbacks receive no dispatch here
                        } else if(callBack instanceof HandlerHttpCallBack){
                            HandlerHttpCallBack handlerHttpCallBack= (HandlerHttpCallBack) callBack;
                            try {
                                handlerHttpCallBack.onParserJson(result);
                            } catch (JSONException e) {
                                ILogUtil.print(e);
                                e.printStackTrace();
                                handlerHttpCallBack.onFailuer(e);
                            }
                        }else{
                            LinkedTreeMap< String, String> treeMap=GsonUtil.getInstance().fromJson(result ,new TypeToken<Map<String, String>>() {
                            }.getType());
                           callBack.onSucess(ResponseParams.build(treeMap));
                        }
                    }

                }catch (Exception e){
                    if(callBack!=null){
                        callBack.onFailuer(e);
                    }
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Reads in 4096-byte chunks until read returns -1, then decodes all the bytes at once with the
     * platform default charset. Decoding once means a multibyte character split across two chunks
     * comes out whole. An empty stream gives "".
     */
    public static String inputStream2String(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) !=-1;) {
            out.write(b, 0, n);
        }
        return out.toString();
    }

   /**
    * Copies birthday, gender, weight, height and activity from the first element of resultEntity
    * into the user held by Constant, then saves it with Constant.updateLocalUserInfo. A
    * non-success code changes nothing. An empty array makes get(0) throw JSONException, which post
    * routes to onFailuer.
    */
   public  void getFullUserInfo(final BaseContext context) {
       SimpleRequestParams params=new SimpleRequestParams();
       post(context ,NetApi.GETFULL_USER_INFO ,params ,new HandlerHttpCallBack(){
           @Override
           public void onFailuer(Exception e) {
               super.onFailuer(e);
           }

           @Override
           public void onParserJson(String jsonStr) throws JSONException {
               JSONObject jsonObject=new JSONObject(jsonStr);
               String  resultCode=jsonObject.getString("resultCode");
               // SUCCESS is "1", compared with the reply's resultCode string; getString throws
               // JSONException when that key is absent.
               if( NetConnectionExcption.SUCCESS.equals(resultCode)) {
                  JSONArray jsonArray= jsonObject.getJSONArray("resultEntity");
                   JSONObject jsonObject1 = (JSONObject)jsonArray.get(0);
                   UserInfo user=GsonUtil.getInstance().fromJson(jsonObject1.toString(),UserInfo.class);
                   Constant.getUserInfo().setBirthday(user.getBirthday());
                   Constant.getUserInfo().setGender(user.getGender());
                   Constant.getUserInfo().setWeight(user.getWeight());
                   Constant.getUserInfo().setHeight(user.getHeight());
                   Constant.getUserInfo().setActivity(user.getActivity());
                   Constant.updateLocalUserInfo();
               }
           }
       });
   }

    /**
     * Fetches the basic profile, stores it in preferences and then chains to getFullUserInfo for
     * the remaining fields.
     */
    public void getUseInfo(final BaseContext context){
        SimpleRequestParams params=new SimpleRequestParams();
        post(context, NetApi.USER_INFO, params ,new HandlerHttpCallBack(){

            @Override
            public void onFailuer(Exception e) {
            }

            @Override
            public void onParserJson(String jsonStr) throws JSONException {
                JSONObject jsonObject=new JSONObject(jsonStr);
                String  resultCode=jsonObject.getString("resultCode");
                if( NetConnectionExcption.SUCCESS.equals(resultCode)) {
                    JSONObject content=jsonObject.getJSONObject("userInfoBack");
                    ILogUtil.print(content.toString());
                    UserInfo user=GsonUtil.getInstance().fromJson(content.toString(),UserInfo.class);
                    // The server's activity, height and weight are replaced by the values Constant
                    // already holds before the JSON is saved under "userInfo". After Constant's
                    // cached user is cleared, getFullUserInfo starts a second request from this
                    // OkHttp worker thread.
                    user.setActivity(Constant.getUserInfo().getActivity());
                    user.setHeight(Constant.getUserInfo().getHeight());
                    user.setWeight(Constant.getUserInfo().getWeight());
                    String userInfo=GsonUtil.getInstance().toJson(user ,UserInfo.class);
                    PreferencesUtils.getInstance().putString("userInfo", userInfo);
                    Constant.clearUserInfo();
                    getFullUserInfo(null);
                }
            }

            @Override
            public void onSucess(ResponseParams params) {
                if(params.getValue(NetConnectionExcption.RESULT_CODE).equals(NetConnectionExcption.SUCCESS)){
                     String value=params.getValue("userInfoBack");
                }
            }
        });
    }
    /**
     * 获取密钥
     */
    public void getSecret(final Handler handler){
        // Sends the Wi-Fi MAC address to NetApi.SECRET, wrapped in a Secret, serialized and
        // encrypted by CypherUtil. On a reply Gson can read, the returned secret goes under the
        // "secrect" key that post and postAnsy read. handler then gets an empty message with what
        // 0, so work can continue on its thread. Network failures are silent, and the handler
        // hears nothing.
        WifiManager wm = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        Secret secret=new Secret();
        secret.setMacID(m_szWLANMAC);
        String json=GsonUtil.getInstance().toJson(secret ,Secret.class);
        String params= CypherUtil.encrypt(json);
        RequestBody body=RequestBody.create(JSON ,params);
        Request request=new Request.Builder().url(Constant.APP_SERVER+NetApi.SECRET).post(body).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request ,IOException e) {

            }

            @Override
            public void onResponse(Response response ) throws IOException {
                InputStream ism=response.body().byteStream();
                String result=inputStream2String(ism);
                // Gson returns null for an empty body and throws JsonSyntaxException for malformed
                // JSON. Either way localSecret stays null, so nothing is stored and no message is
                // sent.
                LocalSecret localSecret = null;
                try {
                    localSecret = GsonUtil.getInstance().fromJson(result ,LocalSecret.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(localSecret!=null){
                    PreferencesUtils.getInstance().putString("secrect" ,localSecret.getSecret());
                    if(handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        });
    }

    /**
     * onFailuer and onSucess are the two outcomes. Which one is reached, if any, depends on the
     * callback's subclass as dispatched in post.
     */
    public interface HttpCallBack<T>{
        void onFailuer(Exception e);
        void onSucess(ResponseParams params);
    }
    /**
     * Not static, so creating one requires an enclosing HttpUtil instance.
     */
    public   class ModeHttpCallBack<T> implements  HttpCallBack{
        @Override
        public void onFailuer(Exception e) {

        }

        @Override
        public void onSucess(ResponseParams params) {

        }
        public void onJsonParser(T mode){

        }
    }

    /**
     * Every method is empty, so subclasses override only what they need. post and postAnsy give
     * this type the raw reply text through onParserJson, not onSucess.
     */
    public static   class HandlerHttpCallBack implements  HttpCallBack{
        @Override
        public void onFailuer(Exception e) {

        }

        @Override
        public void onSucess(ResponseParams params) {

        }
       public void onParserJson(String jsonStr) throws JSONException {

       }

    }
}
