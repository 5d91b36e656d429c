/*
 * Groups images under one bucket name; count is a separate field from imageList.
 */
package com.quanoria.lol.photo;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
