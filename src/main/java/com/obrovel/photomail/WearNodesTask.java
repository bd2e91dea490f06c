/*
 * Looks up the connected Wear nodes on a background thread, then starts WearListenerService on the
 * UI thread once the lookup returns.
 */
package com.obrovel.photomail;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

class WearNodesTask extends AsyncTask
{ List nodes; 
  final MainActivity activity;
    
  WearNodesTask(MainActivity parent)
  { 
   super();
   activity = parent;	
  }	  

  @Override
  protected Object doInBackground(Object... args) 
  {
  return loadWearNodes(args);
  }

  protected Void loadWearNodes(Object... args)
  { GoogleApiClient client = new GoogleApiClient.Builder(activity).addApi(Wearable.API).build();
    client.connect();
    NodeApi.GetConnectedNodesResult nodeList;
    // await blocks this worker thread until the node list arrives, which is why the lookup runs in
    // doInBackground.
    nodeList = Wearable.NodeApi
                     .getConnectedNodes(client).await();
    nodes = nodeList.getNodes();    
    client.disconnect();
    return null;
  }
  
  @Override
  protected void onPostExecute(Object result) 
  { 
   super.onPostExecute(result);
   Intent i= new Intent(activity, WearListenerService.class);
   i.putExtra("KEY1", "Value to be used by the service");
   activity.startService(i);    
   if (nodes.size() > 0)
   { }
   } 
}
