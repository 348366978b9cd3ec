/*
 * Only the Factory is usable: it wraps a progressive factory and turns each Uri into a MediaItem
 * first.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stands in for ExoPlayer's {@code ExtractorMediaSource} (removed after 2.11): its factory hands
 * on to the served 2.14.2 {@link ProgressiveMediaSource}, which plays plain media files.
 */
public final class ExtractorMediaSource {

    private ExtractorMediaSource() {
    }

    /** Makes progressive media sources that read through the given data source factory. */
    public static final class Factory {

        private final ProgressiveMediaSource.Factory progressive;

        public Factory(DataSource.Factory dataSourceFactory) {
            progressive = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public MediaSource createMediaSource(Uri uri) {
            return progressive.createMediaSource(MediaItem.fromUri(uri));
        }
    }
}
