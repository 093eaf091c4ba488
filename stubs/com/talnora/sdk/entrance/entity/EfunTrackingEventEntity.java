/* Stand-in for the Efun SDK's tracking event, which no registry serves. */
package com.talnora.sdk.entrance.entity;

public class EfunTrackingEventEntity {
    private String event;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
