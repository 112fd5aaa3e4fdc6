package com.mivetia.net;

public interface RequestParams<T> {
    /**
     * 添加key-value
     * @param name
     * @param value
     */
    void addParams(String name ,T value);

    void addBody(T t);

    String getRequestBody();
}
