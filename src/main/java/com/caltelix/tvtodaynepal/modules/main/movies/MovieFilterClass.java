/*
 * Builds a list of the non-YouTube movies from a given list and records where the chosen movie
 * ends up in it. Both are kept in static fields, which the next filterMovies call clears and
 * reuses.
 */
package com.caltelix.tvtodaynepal.modules.main.movies;

import com.caltelix.tvtodaynepal.entity.movies.Movie;

import java.util.ArrayList;
import java.util.List;

public class MovieFilterClass {

    static List<Movie> filteredMovies = new ArrayList<>();
    static int currentPos = 0;

    public static List<Movie> filterMovies(List<Movie> movies, int moviePosition) {
        filteredMovies.clear();
        currentPos = 0;
        for (int i = 0; i < movies.size(); i++) {

            if (!movies.get(i).getIsYoutube()) {
                // E.g. [YT, A, YT, B] with moviePosition 3 gives [A, B] and currentPos 1; if the
                // chosen movie is a YouTube one, currentPos stays 0.
                if (i == moviePosition) {
                    currentPos = filteredMovies.size();
                }
                filteredMovies.add(movies.get(i));
            }
        }

        return filteredMovies;
    }

    public static int filterMoviesCurrentPos() {
        return currentPos;
    }
}
