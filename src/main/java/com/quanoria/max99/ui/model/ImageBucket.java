/*
 * Groups ImageItem entries under a name, and count starts at 0 independent of imageList.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class ImageBucket {  
    public int count = 0;  
    public String bucketName;  
    public List<ImageItem> imageList;  
}
