/*
 * Plays a saved audio note named by the notePath and noteName arguments, showing elapsed time in
 * timerLabel and progress on a seek bar from 0 to 99. The MediaPlayer is a static field that the
 * listener classes reach through the fragment. onCreate builds it, onCreateView loads and starts
 * it, and PlayPauseClickListener, SeekTouchListener and PlaybackProgressTicker drive it after
 * that. updateProgress and PlaybackProgressTicker make a once-a-second loop that keeps going while
 * the player is playing. stopPlayback, called on delete, on leaving the screen and on a call,
 * stops a playing player and sets the field to null.
 */
package com.obrovel.photomail;

import android.app.Fragment;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class AudioPlayFragment extends Fragment {

    public String noteName;
    public TextView title;
    /**
     * Static, so every AudioPlayFragment instance and the listener classes share one player.
     */
    static MediaPlayer player;
    /**
     * Duration in milliseconds, read after prepare; it is the divisor for progress and the base
     * for seeks.
     */
    private int playerLength;
    TextView timerLabel;
    ImageView playPauseButton;
    private SeekBar seekBar;
    private String notePath;
    private final Handler handler = new Handler();
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneListener;

    public static AudioPlayFragment newInstance(Bundle arguments) {
        AudioPlayFragment listenAudioFragment = new AudioPlayFragment();
        listenAudioFragment.setArguments(arguments);
        return listenAudioFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new player with its listeners is built only on a first creation; when state is being
        // restored, the shared player, if there is one, is stopped instead.
        if (savedInstanceState == null) {
            player = new MediaPlayer();
            player.setVolume(1f, 1f);
            player.setOnBufferingUpdateListener(
                    new BufferingUpdateListener(this));
            player.setOnCompletionListener(
                    new PlaybackCompletionListener(this));
        } else if (player != null) {
            player.stop();
        }
        // notePath and noteName stay null when the fragment has no arguments.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            notePath = bundle.getString("notePath");
            noteName = bundle.getString("noteName");
        }
        setHasOptionsMenu(true);
        // The fragment is rebuilt, not kept, when the activity is recreated.
        setRetainInstance(false);
        this.getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        phoneListener = new PlayerCallStateListener(this);
        telephonyManager = (TelephonyManager) this.getActivity()
                .getSystemService(this.getActivity().TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onDestroy() {
        // Stops listening when the screen goes away, so a later call finds no detached fragment.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.frag_audio_listen, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // Opens the delete dialog with the note's path and name, then stops playback so
                // the file is not playing while it is deleted.
                Bundle bundle = new Bundle();
                bundle.putString("notePath", notePath);
                bundle.putString("noteName", noteName);
                DeleteNoteDialog deleteDialog = new DeleteNoteDialog();
                deleteDialog.setArguments(bundle);
                deleteDialog.show(getFragmentManager(), "diagFragDelete");
                stopPlayback();
                return true;
            case R.id.help:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "  ");
                bundle2.putString("helpText",
                        getString(R.string.hlp_audio_listen));
                HelpDialog screenDialog = new HelpDialog();
                screenDialog.setArguments(bundle2);
                screenDialog.show(getFragmentManager(), "diagFragInfo");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_audiolisten, null);
        this.getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
        title = (TextView) v.findViewById(R.id.title);
        title.setText(AppUtils.getBaseName(noteName));
        title.setVisibility(View.VISIBLE);
        timerLabel = (TextView) v.findViewById(R.id.timerlabel);
        ImageView cancelButton = (ImageView) v.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new BackToFolderClickListener(this));
        playPauseButton = (ImageView) v.findViewById(R.id.button_play_pause);
        playPauseButton.setImageResource(R.drawable.pause);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        seekBar = (SeekBar) v.findViewById(R.id.SeekBarTestPlay);
        // updateProgress sets percentages, and the bar clamps them to this maximum.
        seekBar.setMax(99);
        seekBar.setOnTouchListener(new SeekTouchListener(this));
        // Prepare, read the duration, start, then begin the progress loop. The play icon is set
        // before prepare and changed to pause only after start, so any failure leaves play
        // showing.
        try {
            player.setDataSource(notePath);
            playPauseButton.setImageResource(R.drawable.play);
            player.prepare();
            playerLength = player.getDuration();
            player.start();
            playPauseButton.setImageResource(R.drawable.pause);
            updateProgress();
        } catch (Exception ex) {
        }
        return v;
    }

    final void stopPlayback() {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.reset();
                // Only a playing player is stopped and cleared; a paused one keeps its state and
                // its field.
                player = null;
            }
            handler.sendEmptyMessage(0);
        } catch (Exception ex) {
        }
    }

    final void updateProgress() {
        try {
            // The float cast avoids integer division. Example: position 30000 of 120000 ms gives
            // 0.25 × 100 = 25.
            seekBar.setProgress((int) (((float) player.getCurrentPosition()
                    / playerLength) * 100));
            if (player.isPlaying()) {
                // Each tick posts the next one, so the loop ends on the first tick that finds the
                // player paused or stopped. Exceptions, such as a null player, are ignored.
                handler.postDelayed(new PlaybackProgressTicker(this), 1000);
            }
        } catch (Exception ex) {
        }
    }

    void setBufferProgress(int value) {
        seekBar.setSecondaryProgress(value);
    }

    final void showPlayIcon() {
        playPauseButton.setImageResource(R.drawable.play);
    }

    void seekFromTouch(View view) {
        // Seeks only while playing. The progress read here is the value before the SeekBar handles
        // this touch, because a touch listener runs first.
        if (player != null && player.isPlaying()) {
            SeekBar seekBarControl = (SeekBar) view;
            // Integer division drops the remainder. Example: playerLength 125000 gives 1250 per
            // step, and progress 40 gives 50000 ms.
            int playPosition = (playerLength / 100)
                    * seekBarControl.getProgress();
            player.seekTo(playPosition);
        }
    }
}
