/* Stand-in for the Efun SDK's request entities, which no registry serves: each carries its callback. */
package com.talnora.sdk.entrance.entity;

public class EfunEntity<T> {
    private T efunCallBack;

    public void setEfunCallBack(T efunCallBack) {
        this.efunCallBack = efunCallBack;
    }

    public T getEfunCallBack() {
        return efunCallBack;
    }
}
