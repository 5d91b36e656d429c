/*
 * Serializable image record with an id, thumbnail and image paths, and a selection flag that
 * starts false.
 */
package com.quanoria.max99.ui.model;

import java.io.Serializable;

public class ImageItem implements Serializable { 
	
	  public String imageId;  
	    public String thumbnailPath;  
	    public String imagePath;  
	    public boolean isSelected = false;
	  
}
