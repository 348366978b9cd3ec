/*
 * Gson fills data with the movie under "data" and similiar_movies with the list under that exact
 * spelling; each stays null when its key is missing.
 */
package com.caltelix.tvtodaynepal.entity;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * One movie's details with the movies like it; error and ResponseCode come from ResponseErrorCode.
 */
@Getter
@Setter
public class VodNTV extends ResponseErrorCode {

    @SerializedName("data")
    @Expose
    private Movie data;
    @SerializedName("similiar_movies")
    @Expose
    private ArrayList<Movie> similiar_movies;
}
