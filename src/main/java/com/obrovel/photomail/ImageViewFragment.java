/*
 * Shows one picture from the current folder in a view that can be panned and pinch-zoomed.
 * onCreate sets the action-bar title and builds the resize and password dialogs. A name ending in
 * ".enc" opens the password dialog. Any other name shows a spinner while BitmapLoaderThread
 * decodes the file into bitmap, and BitmapDisplayHandler then displays it on the main thread. The
 * shared fields are package-visible, so the listener, thread and handler classes read and write
 * them directly. The resize path saves a JPEG copy on a JpegSaveThread and lets ShareResultHandler
 * email it.
 */
package com.obrovel.photomail;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/*
 * this is where you view a picture from album.
 * it receives the image file name by a Bundle, 
 * loads the image in a imageview. There you can 
 * use Matrix to zoom and move the image. Press 
 * share button in Options menu to share it.
 */
public class ImageViewFragment extends Fragment implements OnTouchListener {
	
	/**
	 * The last fragment built by newInstance; onDestroy clears it.
	 */
	private static ImageViewFragment instance ;
    /**
     * handler receives a worker thread's result on the main thread. It is reassigned before each
     * worker starts, so it always matches the thread that is running. noteName is a file name
     * inside FolderFragment.folderPath.
     */
    Handler handler; ImageView imageView; String noteName;
    ProgressDialog progressDialog; Dialog resizeDialog;
    private AdView adView;
    /**
     * bitmap is written by BitmapLoaderThread, read by BitmapDisplayHandler and handed to
     * JpegSaveThread. It stays null until decoding succeeds. password is sent to the editor as
     * "pswd"; it starts as a single space until PasswordEnterListener replaces it with the trimmed
     * entry.
     */
    Bitmap bitmap; Dialog passwordDialog; String password = " ";
    
    private Thread worker;
    Matrix matrix = new Matrix();
    /**
     * matrix is what the view shows. savedMatrix is a snapshot taken when a gesture starts, so
     * each move is applied to the snapshot instead of piling up on the last one. touchMode is 0
     * when idle, 1 for a one-finger drag and 2 for a pinch.
     */
    Matrix savedMatrix = new Matrix(); int touchMode = 0; 	
	/**
	 * Where the one-finger drag began; each move's offset is measured from here.
	 */
	PointF startPoint = new PointF();   
	/**
	 * mid is the pinch centre. oldDist is the finger spacing when the pinch began, used as the
	 * divisor for the zoom scale.
	 */
	PointF mid = new PointF();  float oldDist = 1f;
    EditText passwordInput;
    
    /**
     * Straight-line distance between the first two pointers, so the event must carry at least two.
     * For example, pointers at (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
	       float x = event.getX(0) - event.getX(1);
	       float y = event.getY(0) - event.getY(1);
	       return FloatMath.sqrt(x * x + y * y);
	    }
	
	//with sample-sizes powers of 2
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		 // Doubles the sample size while both halved sides, divided by it, still exceed the
		 // request, which keeps the decoded image at least as large as requested. For example, a
		 // 4000x3000 image with a 1080x720 request has halves of 2000 and 1500. At 1, 1500>720 and
		 // 2000>1080, so it doubles to 2. At 2, 1000 is not above 1080, so the result is 2, giving
		 // a 2000x1500 decode.
		 final int height = options.outHeight;
	     final int width = options.outWidth;
	     int inSampleSize = 1;

	     // An image already within the request on both sides keeps a sample size of 1, meaning
	     // full size.
	     if (height > reqHeight || width > reqWidth) {
	         final int halfHeight = height / 2;
	         final int halfWidth = width / 2;
	         
	         while ((halfHeight / inSampleSize) > reqHeight
	                 && (halfWidth / inSampleSize) > reqWidth) {
	             inSampleSize *= 2;
	         }
	     }
	     return inSampleSize;
	}
    
	/**
	 * Reads the same file twice. The first pass only fills in the outWidth and outHeight bounds,
	 * and the second decodes pixels at the chosen sample size. BitmapFactory returns null when the
	 * file can't be decoded.
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(FolderFragment.folderPath + "/" + path, options);
	    // This must follow the bounds pass, because it reads the sizes that pass filled in.
	    // inJustDecodeBounds is then reset so the second call returns a real bitmap.
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFile(FolderFragment.folderPath + "/" + path, options);
	}
    
    /**
     * Stores the Bundle as arguments, which onCreate reads for "noteName", and records the new
     * fragment in the static field.
     */
    public static ImageViewFragment newInstance(Bundle parameters) {
        instance = new ImageViewFragment ();
        instance.setArguments(parameters);
        return instance;
    }
    
    /**
     * Shows a spinner, points handler at ShareResultHandler, then starts JpegSaveThread on the
     * current bitmap. The handler must be set before start, because the thread posts its result
     * through owner.handler. If any step throws, the call ends without starting a save.
     */
    final void resizeAndSave() {  //called by listener
    	
        try {
        	progressDialog = new ProgressDialog(getActivity());
     	   progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
     	   progressDialog.setMessage(getString(R.string.loading));
     	   progressDialog.show();
     	   
        	handler = new ShareResultHandler(this);      	
        	worker = new JpegSaveThread(this, bitmap);       	
        	worker.start();
        }catch (Exception e) { }       	    
    }
    
    /**
     * Writes the average of the first two pointers into point; this is the centre a pinch scales
     * around. For example, (0,0) and (100,50) give (50,25).
     */
    private void midPoint(PointF point, MotionEvent event) {
	       float x = event.getX(0) + event.getX(1);
	       float y = event.getY(0) + event.getY(1);
	       point.set(x / 2, y / 2);
	    }
    
    /**
     * Reads the whole file under folderPath as text, adding a newline after each line.
     * PasswordEnterListener passes the result to decryption. If opening or reading fails, whatever
     * was read so far is returned.
     */
    final String readNoteText() {
    	InputStream inputStream; String text = "";
    	
    	try {
    		File noteFile = new File(FolderFragment.folderPath+"/"+noteName);
    	    inputStream = new FileInputStream(noteFile);
    	    // try-with-resources closes the reader when the loop ends, and closing a
    	    // BufferedReader also closes the stream it wraps.
    	    try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
    	    
        	String line = "";
             
    	    while ((line = reader.readLine()) != null)	text += line + "\n";
    	    }
    	}catch (FileNotFoundException e) {
    		  
    	}catch (IOException e) { }
    	
    	return text;
    }
    
    /**
     * Goes back to the folder listing, passing the current folderPath. On a two-pane layout, the
     * note pane gets an ActionBarTitleFragment and a FolderFragment is added to the content pane.
     * On a single pane, the FolderFragment replaces what is in the note container.
     */
    final void openFolder() {	   
    	   try {
    		   if (getResources().getBoolean(R.bool.has_two_panes)) {
    			   ActionBarTitleFragment titleFragment = new ActionBarTitleFragment();    			   
    			   getFragmentManager().beginTransaction().replace(R.id.note, titleFragment, "fragEmpty").commit();    			   
    			   Bundle folderArgs = new Bundle(); folderArgs.putString("folderPath", FolderFragment.folderPath);
    			   FolderFragment folderFragment = FolderFragment.newInstance(folderArgs); folderFragment.setArguments(folderArgs);
    			   getFragmentManager().beginTransaction().add(R.id.content, folderFragment, "fragFolder").commit();
    		   }else{
    			   Bundle folderArgs = new Bundle(); folderArgs.putString("folderPath", FolderFragment.folderPath);
    			   FolderFragment folderFragment = FolderFragment.newInstance(folderArgs); folderFragment.setArguments(folderArgs);
    			   getFragmentManager().beginTransaction().replace(R.id.note, folderFragment, "fragFolder").commit();
    		   }  		   
        } catch (Exception e) { }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        // Setup runs only on first creation. When the fragment is restored from saved state, the
        // title, dialogs and loading are not rebuilt.
        if (savedInstanceState == null) {   
        	Bundle arg = getArguments();        	
    		if (arg != null) {		
    		   noteName = arg.getString("noteName");// name, eg.mypic.jpg      		 
    		}
    		setHasOptionsMenu(true);
			// The action bar shows a custom view inflated from frag_textview_bar instead of the
			// standard title.
			ActionBar ab = getActivity().getActionBar(); 
			//customize title
			View view = getActivity().getLayoutInflater().inflate(R.layout.frag_textview_bar, null);
			ab.setCustomView(view);
			ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			
			TextView title = (TextView) view.findViewById(R.id.title);
			title.setInputType(InputType.TYPE_CLASS_TEXT);
			title.setTextColor(getResources().getColor(R.color.actionbar_ttl));
			title.setTextSize(getResources().getDimension(R.dimen.actionbar_ttl));
			// The title is the folder path relative to AppSettings.rootDirPath, followed by the
			// file's base name.
			title.setText(FolderFragment.folderPath.replace(AppSettings.rootDirPath, "")
					+"/"+ AppUtils.getBaseName(noteName));
			ab.show();  
  
			// The resize dialog has cancel, help and resize buttons. Each button's listener holds
			// this fragment and acts on its fields.
			resizeDialog = new Dialog(getActivity());	  
			resizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    resizeDialog.setContentView(R.layout.diag_enter3);
		    
		    TextView txt = (TextView) resizeDialog.findViewById(R.id.txt);
		    
		    txt.setText(getString(R.string.no_share)+"\n"	+getString(R.string.send_smaller));		    
		    Button btn1 = (Button) resizeDialog.findViewById(R.id.btn1);
		    btn1.setText(getString(R.string.cancel));
		    btn1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		    btn1.setOnClickListener(new ResizeCancelListener(this));		    
		    Button btn2 = (Button) resizeDialog.findViewById(R.id.btn2);
		    btn2.setText(getString(R.string.help));
		    btn2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.help, 0, 0);
		    btn2.setOnClickListener(new ResizeHelpListener(this));		    
		    Button btn3 = (Button) resizeDialog.findViewById(R.id.btn3);
		    btn3.setText(getString(R.string.resize));
		    btn3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		    btn3.setOnClickListener(new ResizeConfirmListener(this));	
		    
		    // The password dialog. Its entry field is kept in passwordInput, where
		    // PasswordEnterListener reads it.
		    passwordDialog = new Dialog(getActivity());
		    passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    passwordDialog.setContentView(R.layout.diag_entertxt3);
		    
		    title = (TextView) passwordDialog.findViewById(R.id.title);
		    title.setText(getString(R.string.password)+":");
	    		
		    passwordInput = (EditText) passwordDialog.findViewById(R.id.txt);
	    	passwordInput.setHint(R.string.password);
	    	passwordInput.setHintTextColor(getResources().getColor(R.color.diag_enterok_hint));
	    	
	    	Button passwordCancel = (Button) passwordDialog.findViewById(R.id.btn1);
		    passwordCancel.setText(getString(R.string.cancel));
		    passwordCancel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		    passwordCancel.setOnClickListener(new ImagePasswordCancelListener(this));		    
		    Button passwordHelp = (Button) passwordDialog.findViewById(R.id.btn2);
		    passwordHelp.setText(getString(R.string.help));
		    passwordHelp.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.help, 0, 0);
		    passwordHelp.setOnClickListener(new ImagePasswordHelpListener(this));		    
		    Button passwordEnter = (Button) passwordDialog.findViewById(R.id.btn3);
		    passwordEnter.setText(getString(R.string.enter));
		    passwordEnter.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		    passwordEnter.setOnClickListener(new PasswordEnterListener(this));
		    
		    // Encrypted ".enc" files wait for a password, then PasswordEnterListener decrypts and
		    // shows them. Any other file starts loading at once.
		    if (noteName.endsWith(".enc")) passwordDialog.show();		    
		    else{
        	try {
            	progressDialog = new ProgressDialog(getActivity());
         	   progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
         	   progressDialog.setMessage(getActivity().getString(R.string.loading));
         	   progressDialog.show();
         	   
            	// handler is set before the worker starts, because BitmapLoaderThread posts
            	// through owner.handler when it finishes.
            	handler = new BitmapDisplayHandler(this);      	
            	worker = new BitmapLoaderThread(this);       	
            	worker.start();
            }catch (Exception e) { }   		    	
        }
      }
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
 	   // Clears any items already in the menu before inflating this screen's own menu.
 	   menu.clear();
 	   inflater.inflate(R.menu.frag_img_view, menu);
 	   super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_imgview, null);
        
        try {
        	// An integer resource picks the banner size: 1 to 4 choose the sizes in the switch
        	// below, and any other non-zero value leaves the size unset. No ad is created when the
        	// value is 0 or the unit id is "none".
        	int id = getActivity().getResources().getInteger(R.integer.banner_imgview);
        	String adId = "YOUR_AD_UNIT_ID";
        	if (!adId.equals("none") && id != 0) {    			
        		adView = new AdView(getActivity());
        		switch (id) {
        			case 1: adView.setAdSize(AdSize.BANNER); break;  
        			case 2: adView.setAdSize(AdSize.SMART_BANNER); break;  
        			case 3: adView.setAdSize(AdSize.LEADERBOARD); break;  
        			case 4: adView.setAdSize(AdSize.FULL_BANNER); break;  
        			default: break;     			   				
        		}
        		adView.setAdUnitId(adId);
        		AdRequest adRequest = new AdRequest.Builder()
        		.build();    			
        		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.adlayout);
        		layout.addView(adView); adView.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
    				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        		adView.loadAd(adRequest);    			
        	}
        	
        	 imageView = (ImageView) view.findViewById(R.id.imgview);
        	 // The touch listener is set on the whole root view, so a gesture anywhere in the
        	 // fragment moves the picture.
        	 view.setOnTouchListener(this);
        }catch (Exception e) { }	       
        return view;
    }
    
    @Override 
    public void onDestroy() {
    	// Drops the bitmap reference and clears the static instance, so neither one outlives this
    	// fragment.
    	if (bitmap != null) bitmap = null;
    	instance = null;    	
    	super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	   switch(item.getItemId()) {	       
   	   // DeleteNoteDialog receives both the full path and the bare name.
   	   case R.id.delete:
   		          //ask for delete confirmation
   		   		  Bundle args = new Bundle();
   		          args.putString("notePath", FolderFragment.folderPath+"/"+noteName);
   		          args.putString("noteName", noteName);
   		          DeleteNoteDialog deleteDialog = new DeleteNoteDialog();                                      
   		          deleteDialog.setArguments(args);
   		          deleteDialog.show(getFragmentManager(), "diagFragDelete");
   		          break;
   		          
   	   case R.id.edit:  
   		          // The editor is given the name and the current password, which is a single space
   		          // unless one was entered.
   		          Bundle editArgs = new Bundle();
   		          editArgs.putString("noteName", noteName);
   		          editArgs.putString("pswd", password);
   		          ImageEditFragment editor = ImageEditFragment.newInstance(editArgs);
	              getFragmentManager().beginTransaction().replace(R.id.note, editor).commit();
   		          break;
   		          
   	   case R.id.share: 
   		          // Shares the original file as it is, unlike the resize path, which emails a
   		          // "-2.jpg" copy.
   		          AppUtils.shareFile(new File(FolderFragment.folderPath+"/"+noteName), getActivity()); 
   		          break;   	   
   	       case R.id.help: //call help dialog
   	       		  Bundle helpArgs = new Bundle();
		 		  helpArgs.putString("helpText", getString(R.string.hlp_fragimgview));
		 		  HelpDialog helpDialog = new HelpDialog();			  
		 		  helpDialog.setArguments(helpArgs);
		 		  helpDialog.show(getFragmentManager(), "diagFragInfo");  	   
   	   		  break;
   	   default: return super.onOptionsItemSelected(item); 	   
   		}   	
    	// Each handled item reports true; any other item goes to the superclass.
    	return true;
    }
    
    @Override
    public void onSaveInstanceState(Bundle toSave) {        
        super.onSaveInstanceState(toSave);        
    }

	/**
	 * Handles pan and pinch-zoom. Each gesture starts from the snapshot in savedMatrix, and every
	 * event ends by applying matrix to the view and consuming the event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {	
		
		// setImageMatrix only takes effect with ScaleType.MATRIX. The first touch starts from the
		// fitted picture's matrix.
		if (imageView.getScaleType() != ScaleType.MATRIX) {
			matrix.set(imageView.getImageMatrix());
			imageView.setScaleType(ScaleType.MATRIX);
		}
		// Masking removes the pointer index from the action, so POINTER_DOWN and POINTER_UP match
		// no matter which finger caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN://1 finger only
            savedMatrix.set(matrix);
            startPoint.set(event.getX(), event.getY());
            touchMode = 1;
            break;
            
         case MotionEvent.ACTION_POINTER_DOWN://2 fingers or more
            oldDist = spacing(event);
            // Fingers closer than 5 pixels do not start a pinch, which also keeps oldDist from
            // being near zero when it later divides the new spacing.
            if (oldDist > 5f) {    
               savedMatrix.set(matrix);
               midPoint(mid, event);
               touchMode = 2;
            }
            break;
            
         case MotionEvent.ACTION_UP: //1 finger
         case MotionEvent.ACTION_POINTER_UP: //one of 2+ fingers lifted
         	// Lifting any finger ends the gesture. A finger still down does not resume dragging
         	// until a new ACTION_DOWN arrives.
         	touchMode = 0;
         	break;
         	
         //ACTION_MOVE, has 2 modes, depending on number of fingers used    	    
         case MotionEvent.ACTION_MOVE:    
            if (touchMode == 1) {  //1 finger, just translate
               // The matrix is reset to the snapshot before translating, so the offset is the
               // total distance from startPoint, not the step since the last event. For example,
               // starting at (100,100) and now at (130,90) shifts the picture by (30,-10).
               matrix.set(savedMatrix);
               matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
            } else if (touchMode == 2) {  //multi finger - handles zoom
               float newDist = spacing(event);
                  if (newDist > 5f) {
                    matrix.set(savedMatrix);
                    // The scale is the current spacing over the starting spacing. For example, 100
                    // px growing to 150 px gives 1.5, applied around mid.
                    float scale = (newDist / oldDist);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                  }
            }
            break;
		}		
		// The matrix is applied on every event, including down and up, so the view always matches
		// it.
		imageView.setImageMatrix(matrix);
		return true;
	}
}
