/*
 * Sends one object as the whole request body: addBody stores it and getRequestBody serializes it
 * with Gson, while addParams discards its name-value pairs.
 */
package com.mivetia.net;

import com.mivetia.util.GsonUtil;

/**
 *  对bean进行上传处理
 * @param <T>
 */
public class ModeRequestParams<T> implements RequestParams<T> {
    private T object;
    public ModeRequestParams(){

    }
    @Override
    public void addParams(String name ,T value) {

    }

    @Override
    public void addBody(T object) {
        this.object=object;
    }

    @Override
    public String getRequestBody() {
        return GsonUtil.getInstance().toJson(object);
    }
}
