/*
 * Presenter for the bottle screen. It keeps a context, used for the stored key and for requests,
 * and a view reference that the fragment attaches and detaches. bottle() posts the key to the pick
 * endpoint and maps the response "status": 1 and 2 parse "data" into a Bottle and call refresh,
 * with 2 also showing "msg"; 0 calls noBottle and shows "msg"; -1 opens login; any other value
 * shows "msg". Malformed JSON and HTTP errors call onNetError. Each branch runs only while a view
 * is attached.
 */
package com.dorromex.jjfans.ui.message;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.message.getbottle.Bottle;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter implements MessageContract.Presenter {
    MessageContract.View mView;
    Context context;
    public MessagePresenter(Context context) {
        this.context = context;
    }
    @Override
    public void attachView(@NonNull MessageContract.View view) {
        // Must be called before bottle(), or every response is discarded.
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Empty: this presenter loads no lists.
     */
    @Override
    public void lists(int page, int type) {

    }

    @Override
    public void bottle(){
        HttpParams httpParams=new HttpParams();
        httpParams.put("key", PreferencesUtils.getString(context,"key"));
        OkGoRequest.post("https://app-server.example/index.php/Api/Bottle/pick_bottle",context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
               try{
                  JSONObject object=new JSONObject(s);
                   // After detachView, the whole response is dropped, including the -1 login
                   // redirect.
                   if(mView!=null){
                      if(object.getInt("status")==1){
                          // The "data" object is turned back into a JSON string and parsed by Gson
                          // into a Bottle. A missing or non-object "data" throws JSONException and
                          // ends in onNetError.
                          Bottle been = new Gson().fromJson(String.valueOf(object.getJSONObject("data")), new TypeToken<Bottle>(){}.getType());
                          mView.refresh(been);
                      }else if(object.getInt("status")==0){
                           mView.noBottle();
                          ToastUtils.showShortToast(object.getString("msg"));
                      }else if(object.getInt("status")==2){
                          // Status 2 still delivers a bottle, the same as status 1, and also shows
                          // the server's message.
                          Bottle bottle = new Gson().fromJson(String.valueOf(object.getJSONObject("data")), new TypeToken<Bottle>(){}.getType());
                          mView.refresh(bottle);
                          ToastUtils.showShortToast(object.getString("msg"));
                      }else if(object.optInt("status")==-1){
                          Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                          Utils.getContext().startActivity(intent);
                          ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                      } else{
                          ToastUtils.showShortToast(object.getString("msg"));
                      }
                   }
               }catch (JSONException e){
                   e.printStackTrace();
                   if(mView!=null){
                       mView.onNetError();
                   }
               }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
              // Network failures also turn the pick button back on through onNetError.
              if(mView!=null){
                  mView.onNetError();
              }
            }
        });
    }

}
