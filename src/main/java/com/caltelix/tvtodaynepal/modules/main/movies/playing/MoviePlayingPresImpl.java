/*
 * Relays between a movie-play view and MoviePlayingDataModel. Requests go to a data model that the
 * presenter creates with itself as the listener. Its results are passed unchanged to the view, so
 * both success overloads and the error path end up on the main thread, where the data model
 * delivers them.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.playing;

import com.caltelix.tvtodaynepal.entity.movies.Streaming;
import com.caltelix.tvtodaynepal.entity.movies.StreamingFailure;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;

public class MoviePlayingPresImpl implements MovieApiInterface.MoviePlayPresenter, MovieApiInterface.MoviePlayListener {

  /**
   * Created in the constructor and bound to this presenter as its listener.
   */
  MovieApiInterface.MoviePlayInteractor interactor;
  MovieApiInterface.MoviePlayView view;

  public MoviePlayingPresImpl(MovieApiInterface.MoviePlayView view) {
    this.view = view;
    // Passing this during construction works here because the data model only stores the
    // reference.
    interactor = new MoviePlayingDataModel(this);
  }


  @Override
  public void getMoviePlayData(String authToken, String movieId, String entity, String slug) {
    interactor.getMoviePlayData(authToken, movieId, entity, slug);
  }

  @Override
  public void onErrorGettingMoviePlayData(String errorMessage) {
    view.onErrorGettingMoviePlayData(errorMessage);
  }

  @Override
  public void onFinishedGettingMoviePlayData(Streaming streaming) {
    // Java picks which overload runs from the argument's static type, so a Streaming and a
    // StreamingFailure each reach their own view method.
    view.onFinishedGettingMoviePlayData(streaming);
  }

  @Override
  public void onFinishedGettingMoviePlayData(StreamingFailure streamingFailure) {
    view.onFinishedGettingMoviePlayData(streamingFailure);
  }
}
