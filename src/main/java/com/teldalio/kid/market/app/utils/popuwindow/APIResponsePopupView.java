/*
 * Shows a centred popup that sends an API request each time it appears and displays its method,
 * URL, optional body and pretty-printed JSON response. The subclass builds the request in
 * createCall. The result is forwarded to the caller's Callback. The three text views copy their
 * text to the clipboard when tapped, and a repeat button cancels and resends.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.Request;

import com.google.gson.GsonBuilder;

/**
 * api响应窗口
 */
public abstract class APIResponsePopupView<T> extends CenterPopupView implements View.OnClickListener {
	public TextView              requestUrlView;
	public TextView              requestBodyView;

	public String requestBody;

	/**
	 * Called on every send, so it must return a new Call each time; returning null leaves the
	 * views unchanged and sends nothing.
	 */
	public abstract Call<T> createCall();

	public Call<T>      call;
	public Callback<T>  callback;

	public APIResponsePopupView(@NonNull Context context, Callback<T> callback) {
		super(context);
		this.callback = callback;
	}

	public APIResponsePopupView(@NonNull Context context, String requestBody,  Callback<T> callback) {
		this(context, callback);
		this.requestBody = requestBody;
	}

	@Override
	public int getImplLayoutId() {
		return R.layout.request_api_response_layout;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		requestUrlView = findViewById(R.id.tv_request_url);
		requestBodyView = findViewById(R.id.tv_reqest_body);
		// responseView is declared lower down but is set here before any click can read it.
		responseView = findViewById(R.id.tv_response_result);
		requestUrlView.setOnClickListener(this);
		requestBodyView.setOnClickListener(this);
		responseView.setOnClickListener(this);
		findViewById(R.id.btn_repeat_request).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// sendRequest cancels the old call too, so this check only avoids a second cancel.
				if (call != null && !call.isCanceled()){
					call.cancel();
				}
				sendRequest();
			}
		});
		findViewById(R.id.btn_dismiss).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public TextView              responseView;

	@Override
	public void onShow() {
		super.onShow();
		// Each showing sends a fresh request, replacing any previous one.
		sendRequest();
	}

	private void sendRequest(){
		if (call != null){
			call.cancel();
			call = null;
		}
		call = createCall();
		if (call != null) {
			Request request = call.request();
			requestUrlView.setText(String.format("Method:%s Url:%s", request.method().toUpperCase(), request.url()));
			if (!TextUtils.isEmpty(requestBody)){
				requestBodyView.setText(requestBody);
			}
		}
		// Without a caller callback the request is built and displayed but never enqueued.
		if (call != null && callback != null){
			call.enqueue(new Callback<T>() {
				@Override
				public void onResponse(Call<T> call, Response<T> response) {
					T result = response.body();
					// Gson serializes the parsed body; a null body, as on an HTTP error, is shown
					// as "null".
					String resultString = new GsonBuilder().setPrettyPrinting().create().toJson(result);
					((TextView)APIResponsePopupView.this.findViewById(R.id.tv_response_result)).setText(resultString);
					// An exception thrown by the caller's onResponse is routed to its onFailure
					// with the same call.
					try {
						callback.onResponse(call, response);
					}catch (Exception e){
						callback.onFailure(call, e);
					}

				}

				@Override
				public void onFailure(Call<T> call, Throwable t) {
					callback.onFailure(call,t);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// The cast holds because only the three TextViews register this listener.
		TextView textView= (TextView) v;
		String text = textView.getText().toString();
		ClipboardManager manager = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(null,text);
		manager.setPrimaryClip(clip);
		ToastUtils.showShort("复制成功");
	}
}
