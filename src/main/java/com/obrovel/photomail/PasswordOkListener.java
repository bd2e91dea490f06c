/*
 * Accepts the password typed into the password dialog. A non-blank password starts a background
 * FetchTask through TaskRunner, which loads the fragment's items and lists them. Blank input, or a
 * failure to start the task, shows an error toast.
 */
package com.obrovel.photomail;

import android.view.View;

class PasswordOkListener implements View.OnClickListener
{	final NoteFragment fragment;

	PasswordOkListener(NoteFragment parent) 
	{	fragment = parent;  }
		
          @Override
          public void onClick(View v) 
          {             
           // The input is trimmed first, so a password made only of spaces counts as empty.
           fragment.password = fragment.passwordInput.getText().toString().trim();
           if (fragment.password.length() > 0) 
           {	try {  	                           
                   FetchTask fetchTask = new FetchTask(fragment);
                   new TaskRunner(fragment).executeTask(fetchTask, new String[0]);                    	   
                   // The dialog is dismissed only after the task has started; if executeTask
                   // throws, it stays open for another try.
                   fragment.passwordDialog.dismiss();
                  }
                  catch(Exception ex) 
                  {
                   AppUtils.showWarningToast(fragment.getActivity(),
                		                     fragment.getActivity(),fragment.getString(R.string.error_password));
                  }                           
             }
             else
             { 
            	fragment.password = "";
	            AppUtils.showWarningToast(fragment.getActivity(),
	            		                  fragment.getActivity(),fragment.getString(R.string.error_password));  	        	
             }
           }
}
