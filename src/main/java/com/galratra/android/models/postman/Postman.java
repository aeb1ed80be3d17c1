/*
 * Builds a collection of captured okhttp3 requests, each wrapped as a Request that is tagged with
 * this collection's random UUID and has its own ID appended to order, so order lists request IDs
 * in the sequence they were added. The constructor that takes a request also copies that request's
 * capture time into timestamp; the no-argument constructor leaves timestamp null.
 */
package com.galratra.android.models.postman;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Postman {
    private String id;
    private String name;
    private List<Request> requests = new ArrayList<>();
    private List<String> order = new ArrayList<>();
    private String timestamp;

    public Postman() {
        this.id = UUID.randomUUID().toString();
        this.name = "Generated_Collection";
    }

    public Postman(okhttp3.Request request) {
        this.id = UUID.randomUUID().toString();
        this.name = "Generated_Collection";
        Request newRequest = new Request(request);
        newRequest.setCollectionId(this.id);
        requests.add(newRequest);
        order.add(newRequest.getId());
        // Only set here; addRequest never updates it, so it keeps the first request's time.
        this.timestamp = newRequest.getTime();
    }

    public void addRequest(okhttp3.Request request) {
        Request newRequest = new Request(request);
        newRequest.setCollectionId(this.id);
        requests.add(newRequest);
        order.add(newRequest.getId());
    }

    /**
     * Appends any ID, with no check that a matching request exists or that it is not already
     * listed.
     */
    public void addToOrder(String requestId) {
        order.add(requestId);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getOrder() {
        return order;
    }

    public List<Request> getRequests() {
        return requests;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(List<String> order) {
        this.order = order;
    }

    public void setRequests(List<Request> requests) {
        this.requests = requests;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
