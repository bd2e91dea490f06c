/*
 * Holds one web list entry's icon, name, link and comment, along with the NoteFragment that
 * created it. The listeners read the selected item's name and link to fill dialogs and to identify
 * the entry when it is saved.
 */
package com.obrovel.photomail;

public class WebItem 
{ 
  public String icon;
  public String name;
  public String link;
  public String comment;
  final NoteFragment owner;
  
  public WebItem(NoteFragment parent) 
  { owner = parent; }
    
  public String getName() 
  { return name; }
   
  public void setName(String name) 
  { this.name = name; }
  
  public String getLink() 
  { return link; }
   
  public void setLink(String link) 
  { this.link = link; }
  
  public String getComment() 
  { return comment; }
      
  public void setComment(String comment) 
  { this.comment = comment; }
  
  @Override
  public String toString()
  { String str;
	str = "icon "+icon+"\n";
    str = str+" name "+name+"\n";  
    str = str+ "link "+link+"\n";  
    str = str+"comment "+comment+"\n";
    return str;
  }
}
