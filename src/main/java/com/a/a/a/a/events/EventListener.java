/*
 * Receives a fixed set of events that carry no value, plus one event with an Integer and one with
 * a String. The caller picks the event by choosing the method, and the interface sets no order
 * among them.
 */
package com.a.a.a.a.events;

public interface EventListener {

    void fireEventE();

    void fireEventF();

    void fireEventG();

    void fireEventH();

    void fireEventE2();

    void fireEventF2();

    void fireEventG2();

    void fireEventH2();

    void fireEventI();

    void fireEventJ();

    void fireEventK();

    void fireEventL();

    void fireEventM();

    void fireEventN();

    void fireEventO();

    void fireEventP();

    void sendIntegerEvent(Integer value);

    void fireEventQ();

    void fireEventR();

    void sendStringEvent(String value);
}
