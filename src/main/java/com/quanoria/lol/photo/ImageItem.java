/*
 * Serializable record of one image's id and paths, plus a selection flag.
 */
package com.quanoria.lol.photo;

import java.io.Serializable;

public class ImageItem implements Serializable{
	public String imageId;// 图片ID
	public String thumbnailPath;// 略缩图地址
	public String imagePath;// 原图地址
	public boolean isSelected=false;
	
}
