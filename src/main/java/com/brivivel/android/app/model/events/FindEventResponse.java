/*
 * Wraps a lookup result: a status parsed from text, plus the matching event.
 */
package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FindEventResponse {
    
    public final Status status;

    public final Event event;
    
    private FindEventResponse(Status status, Event event) {
        this.status = status;
        this.event = event;
    }
    
    public enum Status {
        FOUND,
        NOT_FOUND,
        HIDDEN
    }

    @JsonCreator
    public static FindEventResponse create(@JsonProperty("status") String status,
                                           @JsonProperty("event") Event event){
        Status parcedStatus;
        // status must be non-null, because switching on a null String throws NullPointerException.
        // Matching is case-sensitive.
        switch (status){
            case "found": 
                parcedStatus = Status.FOUND;
                break;
            case "hidden":
                parcedStatus = Status.HIDDEN;
                break;
            // Any other text maps to NOT_FOUND. For example, "FOUND" and "unknown" both give
            // NOT_FOUND.
            default:
                parcedStatus = Status.NOT_FOUND;
        }
        return new FindEventResponse(parcedStatus, event);
    }
}
