/*
 * Bundles a source string, a category id and a single-movie purchase result into one object, with
 * plain getters and setters and no logic. The fields are package-visible; until set, categoryId
 * reads 0 and the others read null.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuySucessData;

public class MovieEventBus {

    String from;
    int categoryId;
    SingleMovieBuySucessData singleMovieBuySucessData;

    public int getCategoryId() {
        return categoryId;
    }

    public String getFrom() {
        return from;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public SingleMovieBuySucessData getSingleMovieBuySucessData() {
        return singleMovieBuySucessData;
    }

    public void setSingleMovieBuySucessData(SingleMovieBuySucessData singleMovieBuySucessData) {
        this.singleMovieBuySucessData = singleMovieBuySucessData;
    }
}
