/*
 * Records a voice note from the microphone into a timestamp-named .3gp file in
 * FolderFragment.folderPath, plays it back, and then keeps it, renamed if the user chose a new
 * name, or deletes it. Small listener classes handle the buttons and read and write this class's
 * package-visible fields directly. RecordToggleClickListener sets startTime, defaultName and
 * currentPath before it calls startRecording, and the play, save and cancel listeners later read
 * currentPath. One Handler runs RecordTimerTask, which shows elapsed time in timerLabel during
 * both recording and playback. A successful save, a cancel, and an incoming or answered call
 * (through RecorderCallStateListener) all end in discardRecording, which puts the folder list
 * back.
 */
package com.obrovel.photomail;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Implements OnCompletionListener so that each player created in startPlayback reports the end of
 * the take to onCompletion.
 */
public class AudioFragment extends Fragment
        implements MediaPlayer.OnCompletionListener {

    /**
     * Trimmed text from the save dialog, written by ConfirmSaveClickListener just before it calls
     * saveRecording.
     */
    public String savedName;
    /**
     * Built once in onCreateView, shown by ShowSaveDialogClickListener and dismissed by the cancel
     * and confirm listeners.
     */
    Dialog saveDialog;
    EditText nameInput;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneListener;
    MediaRecorder recorder;
    MediaPlayer player;
    File recordFile;
    File savedFile;
    /**
     * Path of the current take, built by RecordToggleClickListener from folderPath and
     * defaultName; saveRecording clears it once the take is kept.
     */
    String currentPath = "";
    /**
     * Timestamp name from AppUtils.getTimestampName; saveRecording compares the typed name with it
     * to decide whether a rename is needed.
     */
    String defaultName;
    /**
     * Set by startRecording and cleared by stopRecording. The record toggle and the cancel button
     * branch on it.
     */
    boolean recording = false;
    TextView timerLabel;
    /**
     * Uptime base for RecordTimerTask; it is reset at each record start and each playback start,
     * so the label counts from 0:00 every time.
     */
    long startTime;
    ImageView recordButton;
    ImageView playPauseButton;
    ImageView saveButton;
    /**
     * Both are created in onCreateView; timerTask reposts itself on handler, so only
     * removeCallbacks stops it.
     */
    Handler handler;
    Runnable timerTask;

    public static AudioFragment newInstance(Bundle arguments) {
        AudioFragment fragment = new AudioFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Stops an active recorder and playback if it is running, deletes the file at currentPath and
     * returns to the folder list for FolderFragment.selectedPath. In two-pane layouts it also
     * clears the note pane.
     */
    final void discardRecording() {
        if (recording) stopRecording();
        // Errors from a player in a bad state are ignored, so the file is still deleted and the
        // folder list still returns.
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.reset();
            }
        } catch (Exception ex) {
        }
        // After a save, saveRecording has cleared currentPath, so the saved take is not deleted
        // here.
        recordFile = new File(currentPath);
        if (recordFile.exists()) {
            recordFile.delete();
        }
        // With two panes the note pane is emptied and the folder list goes into R.id.content; with
        // one pane the folder list takes over R.id.note.
        if (this.getResources().getBoolean(R.bool.has_two_panes)) {
            ActionBarTitleFragment actbar = new ActionBarTitleFragment();
            FragmentManager manager = this.getFragmentManager();
            FragmentTransaction transactor = manager.beginTransaction();
            transactor.replace(R.id.note, actbar, "fragEmpty");
            transactor.commit();
            Bundle bundle = new Bundle();
            bundle.putString("folderPath", FolderFragment.selectedPath);
            FolderFragment folderFragment = FolderFragment.newInstance(bundle);
            folderFragment.setArguments(bundle);
            FragmentManager manager2 = this.getFragmentManager();
            FragmentTransaction transactor2 = manager2.beginTransaction();
            transactor2.replace(R.id.content, folderFragment, "fragFolder");
            transactor2.commit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("folderPath", FolderFragment.selectedPath);
            FolderFragment folderFragment = FolderFragment.newInstance(bundle);
            folderFragment.setArguments(bundle);
            FragmentManager manager = this.getFragmentManager();
            FragmentTransaction transactor = manager.beginTransaction();
            transactor.replace(R.id.note, folderFragment, "fragFolder");
            transactor.commit();
        }
    }

    /**
     * recorder.stop throws when it comes right after start; the timer still stops, recording turns
     * false and the recorder is released.
     */
    public void stopRecording() {
        try {
            recorder.stop();
        } catch (Exception ex) {
        }
        handler.removeCallbacks(timerTask);
        recording = false;
        // A released recorder cannot be used again, which is why startRecording builds a new one
        // for every take.
        recorder.release();
    }

    /**
     * Renames only when the chosen name differs from the timestamp default. A name already taken
     * or a failed rename warns and keeps the take; otherwise discardRecording runs afterwards.
     */
    public void saveRecording(String recName) {
        try {
            if (!recName.equals(defaultName)) {
                recordFile = new File(currentPath);
                // Example: the name memo gives FolderFragment.folderPath + "/memo.3gp".
                savedFile = new File(FolderFragment.folderPath + "/" + recName + ".3gp");
                // Because of short-circuiting, renameTo is tried only when no file has the target
                // name, so an existing note is never overwritten.
                if (savedFile.exists() || !recordFile.renameTo(savedFile)) {
                    AppUtils.showWarningToast(getActivity(), getActivity(), getString(
                            savedFile.exists() ? R.string.othernote : R.string.no_recording));
                    return;
                }
            }
            // The take is kept, under the new name or its own, so there is nothing to discard.
            currentPath = "";
            discardRecording();
        } catch (Exception ex) {
            discardRecording();
        }
    }

    public void startRecording(String recordPath) {
        recording = true;
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then encoder and
        // output file, all before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recordPath);
        // Failures of prepare or start are ignored and leave recording set to true.
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception ex) {
        }
    }

    public void startPlayback(String recordPath) {
        // Restarts the timer from zero for playback, with the first tick after 100 ms.
        startTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, 100);
        try {
            // A fresh player is made on each call, so pressing play after a pause starts the take
            // from the beginning.
            player = new MediaPlayer();
            player.setDataSource(recordPath);
            player.setVolume(1f, 1f);
            player.setOnCompletionListener(this);
            player.prepare();
        } catch (Exception ex) {
            // A take that cannot be prepared is deleted and the folder list is shown again.
            discardRecording();
            // the player was not prepared, so it cannot be started
            return;
        }
        player.start();
    }

    @Override
    public void onCompletion(MediaPlayer mPlayer) {
        playPauseButton.setImageResource(R.drawable.play);
        // Stopping the timer leaves the label on the last time shown.
        handler.removeCallbacks(timerTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Lets the volume keys adjust the media stream that playback uses.
        this.getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The listener discards the take when a call rings or is answered; it is removed again in
        // onDestroy.
        phoneListener = new RecorderCallStateListener(this);
        telephonyManager = (TelephonyManager) this.getActivity().getSystemService(
                this.getActivity().TELEPHONY_SERVICE);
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
        // Clears any items already in the menu so that only this screen's menu shows.
        menu.clear();
        inflater.inflate(R.menu.frag_audio_record, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only help is handled here; every other item goes to the superclass.
            case R.id.help:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "");
                bundle2.putString("helpText",
                        getActivity().getString(R.string.hlp_audio_record));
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
        View v = inflater.inflate(R.layout.frag_audiorecord, null);
        this.getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
        // Save-as dialog with a name field, a cancel button and a save button, each wired to its
        // own listener.
        saveDialog = new Dialog(getActivity());
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.setContentView(R.layout.diag_entertxt2);
        TextView title = (TextView) saveDialog.findViewById(R.id.title);
        title.setText(getString(R.string.save_as));
        nameInput = (EditText) saveDialog.findViewById(R.id.txt);
        nameInput.setHint(R.string.name);
        Button button1 = (Button) saveDialog.findViewById(R.id.btn1);
        button1.setText(getString(R.string.cancel));
        button1.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.cancel, 0, 0);
        button1.setOnClickListener(new CancelSaveDialogClickListener(this));
        Button button2 = (Button) saveDialog.findViewById(R.id.btn2);
        button2.setText(getString(R.string.save));
        button2.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.save, 0, 0);
        button2.setOnClickListener(new ConfirmSaveClickListener(this));
        timerLabel = (TextView) v.findViewById(R.id.timerlabel);
        // A player exists before any playback, so RecordPlaybackToggleClickListener can call
        // isPlaying on it right away.
        player = new MediaPlayer();
        handler = new Handler();
        timerTask = new RecordTimerTask(this);
        recordButton = (ImageView) v.findViewById(R.id.record_stop);
        recordButton.setImageResource(R.drawable.record);
        recordButton.setOnClickListener(new RecordToggleClickListener(this));
        ImageView cancelButton = (ImageView) v.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new CancelRecordClickListener(this));
        playPauseButton = (ImageView) v.findViewById(R.id.play_pause);
        playPauseButton.setImageResource(R.drawable.play);
        playPauseButton.setOnClickListener(new RecordPlaybackToggleClickListener(this));
        saveButton = (ImageView) v.findViewById(R.id.save);
        saveButton.setOnClickListener(new ShowSaveDialogClickListener(this));
        return v;
    }
}
