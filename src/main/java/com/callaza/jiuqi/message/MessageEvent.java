/*
 * Immutable payload posted on EventBus: an int id that receivers route on, and the string it
 * carries.
 */
package com.callaza.jiuqi.message;

/**
 * EventBus 消息：id 0、1 为激励视频奖励，100 为微信登录的 code。
 */
public class MessageEvent {
    private final int id;
    private final String msg;

    public MessageEvent(int id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}
