/*
 * Starts an AsyncTask with the given parameters. On Honeycomb and later it uses the shared thread
 * pool, so tasks can run in parallel instead of one at a time.
 */
package com.obrovel.photomail;

import android.os.AsyncTask;
import android.os.Build;

 public class TaskRunner 
  { final NoteFragment fragment;

    public TaskRunner(NoteFragment parent) 
	{ fragment = parent; }  
	
   public AsyncTask executeTask(AsyncTask task, Object ... params) 
     {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
          return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
         else return task.execute(params);
     }
  }
