/*
 * Edits a text note kept under AppSettings.calendarDir, in a subfolder named after the part of
 * fileName before its last '-'. onCreateView reads fileName from the arguments and loads any
 * existing note into the content field through loadContent. It then wires the cancel, help and
 * save buttons to listener objects that receive this dialog. Saving runs saveContent, which writes
 * the trimmed text to app-private storage. importNote then copies that private file into the
 * calendar subfolder, dismisses the dialog and shows a new CalendarFragment in R.id.note.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Triggered when called from within the calendar view
 */
public class NoteEditDialog extends DialogFragment implements TextView.OnEditorActionListener {

	private File noteFile;
    private EditText editText;

    /**
     * Set from the "fileName" argument in onCreateView; saveContent and importNote use it both as
     * the private file name and as the calendar file name, so both copies share one name.
     */
    public String fileName = "";

    /**
     * loadContent appends to this rather than replacing it, so it holds the loaded note only while
     * it starts out empty.
     */
    private String content = "";

    OutputStreamWriter out = null;
	/**
	 * Opened by importNote on the private copy and closed there after the copy loop.
	 */
	FileInputStream inputStream = null;
	InputStreamReader in = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the system title bar; the note name is shown in title_txt instead.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){
			fileName = getArguments().getString("fileName");
			// The folder is everything before the last '-', so "notes-7" gives folder "notes";
			// fileName must contain a '-' or substring(0, -1) throws.
			int pos = fileName.lastIndexOf("-");
            String folderName = fileName.substring(0, pos);
            noteFile = new File(AppSettings.calendarDir, folderName + "/" + fileName);

            // Only an existing note is read, so a new name opens with an empty editor.
            if (noteFile.exists()) {
                loadContent();
            }

        View rootView = inflater.inflate(R.layout.diag_enterlines3, container);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.title_txt);
        tvTitle.setText(fileName);
        editText = (EditText) rootView.findViewById(R.id.txt);
        editText.setText(content);

        Button cancel = (Button) rootView.findViewById(R.id.btn1);
        cancel.setText(getString(R.string.cancel));
        cancel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		cancel.setOnClickListener(new CancelClickListener2(this));
			
		Button help = (Button) rootView.findViewById(R.id.btn2);
		help.setText(getString(R.string.help));
		help.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.help, 0, 0);
		help.setOnClickListener(new HelpClickListener(this));
			
		Button save = (Button) rootView.findViewById(R.id.btn3);
		save.setText(getString(R.string.save));
		save.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		save.setOnClickListener(new SaveClickListener(this));
	
		return rootView;
	}


    // Save when the Done action is pressed
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the Done action saves; for any other action this returns false, so default handling
        // still runs.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            saveContent();
            handled = true;
        }
        return handled;
    }


	public void saveContent(){
        OutputStreamWriter writer = null;
        FileOutputStream outputStream = null;
        // This local shadows the content field; trimming means text made only of whitespace counts
        // as empty, and then nothing is written or imported.
        String content = editText.getText().toString().trim();
        if(content.length() != 0){
            try{
                // MODE_PRIVATE replaces any earlier private file with this name.
                outputStream = getActivity().openFileOutput(fileName, Context.MODE_PRIVATE);
                writer = new OutputStreamWriter(outputStream);
                writer.write(content);
                writer.flush();
            }catch(Exception ex){
            }finally{
                try{
                    writer.close();
                    outputStream.close();
                }catch (IOException ioe){
                }
            }
            // Runs after the writer is closed, so the copy reads the complete text.
            importNote();
        }
    }

    /**
     * Import note to calendar subfolder
     */
    public void importNote(){
        try{
            inputStream = getActivity().openFileInput(fileName);
            int pos = fileName.lastIndexOf("-");
            String folderName = fileName.substring(0,pos);
            File dirFolder = new File(AppSettings.calendarDir, folderName);
            if (!dirFolder.exists()) {
                dirFolder.mkdirs();
            }
            File txtFile = new File(AppSettings.calendarDir, folderName + "/" + fileName);
            txtFile.createNewFile();
            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(txtFile), 8000);
            byte[] buffer = new byte[1024];
            int size = 0;
            // read returns -1 at the end of the stream, which ends the loop; each pass copies up
            // to 1024 bytes.
            while ((size = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
            output.flush();
            output.close();
            inputStream.close();
            // Dismissing and replacing the fragment happen only if the copy finished; any
            // exception is swallowed and leaves the dialog open.
            dismiss();
            Bundle options = new Bundle();
            CalendarFragment frag = CalendarFragment.newInstance(options);
            getFragmentManager().beginTransaction().replace(R.id.note, frag).commit();
        }catch(Exception ex){
        }
    }

    private void loadContent(){
        try {
            String line;
            int pos = fileName.lastIndexOf("-");
            String folderName = fileName.substring(0,pos);
            // Same path as noteFile in onCreateView, built here from the path string.
            File file = new File(AppSettings.calendarDir.getPath() + "/" + folderName + "/" + fileName);
            FileInputStream fin = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
            while ((line = reader.readLine()) != null) {
                // Each line gets its "\n" back, so loaded text ends with a newline; the trim in
                // saveContent removes it again.
                content += line + "\n";
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
    }

}
