package com.a.a.a.a.events;

import com.a.a.a.a.base.BaseHolder;
import com.a.a.a.a.session.internal.WebAdSession;
import com.ads.measurement.library.core.session.internal.bridge.AdSession;

import app.bootstrap.hlprx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件报告器，通过会话发送各种事件
 */
public class EventReporter extends BaseHolder implements EventListener {

    /**
     * 构造函数
     *
     * @param session 会话对象
     * @param adSession 底层会话对象
     */
    public EventReporter(WebAdSession session, AdSession adSession) {
        super(session, adSession);
    }

    /**
     * 触发事件 E
     * 发送带有空值的事件
     */
    @Override
    public void fireEventE() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 F
     * 发送带有空值的事件
     */
    @Override
    public void fireEventF() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 G
     * 发送带有空值的事件
     */
    @Override
    public void fireEventG() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 H
     * 发送带有空值的事件
     */
    @Override
    public void fireEventH() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 E2
     * 发送带有空值的事件
     */
    @Override
    public void fireEventE2() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 F2
     * 发送带有空值的事件
     */
    @Override
    public void fireEventF2() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 G2
     * 发送带有空值的事件
     */
    @Override
    public void fireEventG2() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 H2
     * 发送带有空值的事件
     */
    @Override
    public void fireEventH2() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 I
     * 发送带有空值的事件
     */
    @Override
    public void fireEventI() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 J
     * 发送带有空值的事件
     */
    @Override
    public void fireEventJ() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 K
     * 发送带有空值的事件
     */
    @Override
    public void fireEventK() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 L
     * 发送带有空值的事件
     */
    @Override
    public void fireEventL() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 M
     * 发送带有空值的事件
     */
    @Override
    public void fireEventM() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 N
     * 发送带有空值的事件
     */
    @Override
    public void fireEventN() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 O
     * 发送带有空值的事件
     */
    @Override
    public void fireEventO() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 P
     * 发送带有空值的事件
     */
    @Override
    public void fireEventP() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 发送整数值事件
     *
     * @param value 要发送的整数值
     */
    @Override
    public void sendIntegerEvent(Integer value) {
        JSONObject data = new JSONObject();
        try {
            data.put(hlprx.spu(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(hlprx.spu(""), data);
    }

    /**
     * 触发事件 Q
     * 发送带有空值的事件
     */
    @Override
    public void fireEventQ() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 触发事件 R
     * 发送带有空值的事件
     */
    @Override
    public void fireEventR() {
        dispatchEvent(hlprx.spu(""), null);
    }

    /**
     * 发送字符串值事件
     *
     * @param value 要发送的字符串值
     */
    @Override
    public void sendStringEvent(String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(hlprx.spu(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(hlprx.spu(""), data);
    }

    /**
     * 内部方法，用于分发事件
     * 该方法会检查会话是否已就绪，未就绪则抛出异常
     *
     * @param eventType 事件类型
     * @param value 事件值
     */
    private void dispatchEvent(String eventType, JSONObject value) {
        checkNode();
        checkSessionReady();
        getTracker().publishEvent(eventType, value);
    }

    /**
     * 检查会话是否已就绪
     * 如果会话未就绪，则抛出异常
     */
    private void checkSessionReady() {
        if (!getNode().isReady()) {
            throw new IllegalStateException(hlprx.spu(""));
        }
    }
}
