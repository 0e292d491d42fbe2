/*
 * Splits text into sentences and queues each as its own utterance, using its index as the
 * utterance id. Engine callbacks are posted to the main handler, where onSentenceDone advances
 * current. A pause therefore only has to stop the engine, and resume queues everything again from
 * current. Each state change is reported to the listener.
 */
package com.ralnorio.master.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Reads an article's text aloud with the system's TextToSpeech, sentence by sentence, so a pause
 * resumes at the sentence it stopped in. The listener hears each change on the main thread.
 */
public class SpeechPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PlayerListener listener;
    private final TextToSpeech tts;
    private String[] sentences = new String[0];
    private int current;
    private boolean playing;
    private boolean paused;

    public SpeechPlayer(Context context, PlayerListener listener) {
        this.listener = listener;
        tts = new TextToSpeech(context.getApplicationContext(), status -> { });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Callbacks come on the engine's thread, so posting moves the bookkeeping onto the
                // main looper.
                main.post(() -> onSentenceDone(Integer.parseInt(utteranceId)));
            }

            @Override
            public void onError(String utteranceId) {
                main.post(SpeechPlayer.this::stop);
            }
        });
    }

    public void setText(String text) {
        // The lookbehind splits after each 。！？!? and keeps the mark with its sentence: "Hi! Ok?"
        // gives "Hi!" and " Ok?". Text with no mark becomes one sentence.
        sentences = text.split("(?<=[。！？!?])");
        current = 0;
    }

    public void play() {
        current = 0;
        speakFrom(current);
    }

    public void pause() {
        if (playing) {
            tts.stop();
            playing = false;
            paused = true;
            listener.onPaused();
        }
    }

    public void resume() {
        if (paused) {
            speakFrom(current);
        }
    }

    public void stop() {
        tts.stop();
        playing = false;
        paused = false;
        current = 0;
        listener.onStopped();
    }

    /** Releases the speech engine; the player is not used after this. */
    public void shutdown() {
        tts.shutdown();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    private void speakFrom(int index) {
        playing = true;
        paused = false;
        for (int i = index; i < sentences.length; i++) {
            // The first utterance flushes anything still queued, and the rest are appended. The id
            // is the index as a string, which onDone parses back.
            tts.speak(sentences[i], i == index ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, String.valueOf(i));
        }
        listener.onPlaying();
    }

    private void onSentenceDone(int index) {
        // Ignores completions that arrive after a pause or stop.
        if (!playing) {
            return;
        }
        // Only a finished sentence moves current past itself, so a pause mid-sentence resumes at
        // that sentence's start. With 5 sentences and 0 and 1 done, current is 2 and resume speaks
        // 2 to 4. When index 4 is done, current reaches 5, so playback completes and current
        // resets to 0.
        current = index + 1;
        if (current >= sentences.length) {
            playing = false;
            current = 0;
            listener.onCompleted();
        }
    }

    public interface PlayerListener {
        void onStopped();

        void onPaused();

        void onCompleted();

        void onPlaying();
    }
}
