/*
 * Sends every server call as an asynchronous OkHttp POST and returns the reply on the main thread
 * through GetCallBack. Endpoint methods only pick a path name and pass the caller's map to post,
 * which turns each entry into a form field, while loadImage builds a multipart body instead. Both
 * go to send, which queues the call on the one shared client and, from OkHttp's background thread,
 * posts the outcome back through a main-looper Handler. Plain replies reach dataBack as the raw
 * body; upload replies are unwrapped from their success/data/msg JSON first.
 */
package com.torleren.familyadmin.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One method per server endpoint. Each posts its parameters as a form to BaseUrl.HOST + endpoint
 * and hands the reply to the callback on the main thread: dataBack(body, order) then finishBack(),
 * or on a failure errorBack(message, order) then finishBack().
 */
public class HttpRequest {

    /**
     * Lazily created single instance; it holds no state of its own, since all request work runs
     * through static methods.
     */
    private static HttpRequest instance;
    /**
     * One client shared by every request, so calls reuse its connection pool and dispatcher
     * instead of each building their own.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized so two threads asking at once get the same object; the context argument is not
     * used by this method.
     */
    public static synchronized HttpRequest getInstance(Context context) {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    /**
     * 登录
     */
    public void login(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        // Posts paramsMap to the "login" path; as with every endpoint here, the reply body goes to
        // callBack unparsed, even when its JSON reports a failure, as long as the HTTP status is
        // in the 200–299 range.
        post("login", paramsMap, callBack, order);
    }

    /**
     * 个人信息
     */
    public void myMessage(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("myMessage", paramsMap, callBack, order);
    }

    /**
     * 修改个人信息
     */
    public void saveMyMessage(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("saveMyMessage", paramsMap, callBack, order);
    }

    /**
     * 联系电话
     */
    public void getCallPhone(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("getCallPhone", paramsMap, callBack, order);
    }

    /**
     * 今日订单数与金额
     */
    public void todayData(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("todayData", paramsMap, callBack, order);
    }

    /**
     * 全部日程
     */
    public void scheduleList(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("scheduleList", paramsMap, callBack, order);
    }

    /**
     * 某一天的日程
     */
    public void scheduleOneDay(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("scheduleOneDay", paramsMap, callBack, order);
    }

    /**
     * 新增日程
     */
    public void addSchedule(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("addSchedule", paramsMap, callBack, order);
    }

    /**
     * 删除日程
     */
    public void deleteSchedule(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("deleteSchedule", paramsMap, callBack, order);
    }

    /**
     * 消息列表
     */
    public void messageList(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("messageList", paramsMap, callBack, order);
    }

    /**
     * 客户等级
     */
    public void getLevelList(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("getLevelList", paramsMap, callBack, order);
    }

    /**
     * 客户列表
     */
    public void myCustomer(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("myCustomer", paramsMap, callBack, order);
    }

    /**
     * 审核客户
     */
    public void masterCheckCustomer(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("masterCheckCustomer", paramsMap, callBack, order);
    }

    /**
     * 指派客户
     */
    public void masterToCustomer(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("masterToCustomer", paramsMap, callBack, order);
    }

    /**
     * 客户详情
     */
    public void customerDetail(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("customerDetail", paramsMap, callBack, order);
    }

    /**
     * 新增客户
     */
    public void addCustomer(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("addCustomer", paramsMap, callBack, order);
    }

    /**
     * 业绩统计
     */
    public void dataCountMoney(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("dataCountMoney", paramsMap, callBack, order);
    }

    /**
     * 客户统计
     */
    public void dataCountCustomer(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("dataCountCustomer", paramsMap, callBack, order);
    }

    /**
     * 历史订单
     */
    public void historyOrder(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("historyOrder", paramsMap, callBack, order);
    }

    /**
     * 任务中心
     */
    public void taskList(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("taskList", paramsMap, callBack, order);
    }

    /**
     * 任务详情
     */
    public void taskDetail(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("taskDetail", paramsMap, callBack, order);
    }

    /**
     * 员工列表
     */
    public void staffList(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("staffList", paramsMap, callBack, order);
    }

    /**
     * 员工年度任务
     */
    public void staffTask(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("staffTask", paramsMap, callBack, order);
    }

    /**
     * 设置员工年度任务
     */
    public void setStaffTask(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("setStaffTask", paramsMap, callBack, order);
    }

    /**
     * 新增员工
     */
    public void addStaff(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("addStaff", paramsMap, callBack, order);
    }

    /**
     * 角色列表
     */
    public void getRoleList(GetCallBack callBack, int order) {
        // Sends an empty form, so the request is still a POST, just with no fields.
        post("getRoleList", new HashMap<String, String>(), callBack, order);
    }

    /**
     * 访问量
     */
    public void visitNumList(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("visitNumList", paramsMap, callBack, order);
    }

    /**
     * 访问明细
     */
    public void visitDetail(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("visitDetail", paramsMap, callBack, order);
    }

    /**
     * 商品类目
     */
    public void productTypeList(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("productTypeList", paramsMap, callBack, order);
    }

    /**
     * 新增类目
     */
    public void addProductType(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("addProductType", paramsMap, callBack, order);
    }

    /**
     * 商品列表
     */
    public void productList(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("productList", paramsMap, callBack, order);
    }

    /**
     * 新增商品
     */
    public void addProduct(GetCallBack callBack, HashMap<String, String> paramsMap, int order) {
        post("addProduct", paramsMap, callBack, order);
    }

    /**
     * Uploads the image file at path. The callback gets the path the server stored it under,
     * relative to BaseUrl.IMAGE_URL.
     */
    public static void loadImage(Context context, String path, GetCallBack callBack, int order) {
        // The file is read when OkHttp writes the body on its own thread, so the path must still
        // point to a readable file after this method returns.
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // isUpload true makes send unwrap the JSON reply and hand on only its data string.
        send(new Request.Builder().url(BaseUrl.HOST + "uploadImage").post(body).build(), callBack, order, true);
    }

    /**
     * A null paramsMap throws NullPointerException in the loop below, before anything is sent.
     * Field order follows the HashMap's iteration order, which is unspecified.
     */
    private static void post(String method, HashMap<String, String> paramsMap, GetCallBack callBack, int order) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        // HOST ends in a slash, so method names carry none: HOST + "login" yields the server root
        // followed by login.
        send(new Request.Builder().url(BaseUrl.HOST + method).post(builder.build()).build(), callBack, order, false);
    }

    /**
     * Returns at once and the callback runs later; order is only carried through to dataBack and
     * errorBack so the caller can match replies to requests.
     */
    private static void send(Request request, final GetCallBack callBack, final int order, final boolean isUpload) {
        // Created on the caller's thread but bound to the main looper, so every callback below
        // runs on the main thread whichever thread made the request.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection problems, timeouts and cancellations land here with a fixed message;
                // the exception text is not passed on.
                fail("网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check, which also closes it, so error
                // replies release their connection too.
                final String body = response.body().string();
                if (!response.isSuccessful()) {
                    // Any status outside 200–299 becomes an error carrying the numeric code; for
                    // example a 500 reply gives a message ending in 500.
                    fail("服务器错误:" + response.code());
                    return;
                }
                if (!isUpload) {
                    deliver(body);
                    return;
                }
                // Upload replies are JSON with success, data and msg; getBooleanValue reads a
                // missing success as false, so such a reply goes to errorBack.
                JSONObject json = JSONObject.parseObject(body);
                if (json.getBooleanValue("success")) {
                    deliver(json.getString("data"));
                } else {
                    fail(json.getString("msg"));
                }
            }

            // dataBack and finishBack run in one Runnable, back to back on the main thread, so
            // finishBack never runs before the data is handled.
            private void deliver(final String data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.dataBack(data, order);
                        callBack.finishBack();
                    }
                });
            }

            // Mirrors deliver for failures; error may be null when an upload reply has no msg.
            private void fail(final String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.errorBack(error, order);
                        callBack.finishBack();
                    }
                });
            }
        });
    }
}
