/*
 * Lombok generates the accessors. Gson fills movies from the movies key and leaves it null when
 * the answer has no such key.
 */
package com.caltelix.tvtodaynepal.entity.search;

import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The movies a movie search found.
 */
@Getter
@Setter
public class SearchSucessData {

    @SerializedName("movies")
    @Expose
    private List<Movie> movies;
}
