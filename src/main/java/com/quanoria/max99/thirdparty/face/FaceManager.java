/*
 * Builds the face catalogue once and turns face names in text into images. The single instance,
 * made on the first getInstace call, pairs faceIds with faceNames by index into a flat face list,
 * a name-to-resource map and picker pages of pageSize faces plus a delete entry. The
 * dealExpression methods scan text with a pattern and, for each match found in the map, open its
 * raw resource and lay an AnimatedImageSpan over it before setting the result on the view; url and
 * video add image and clickable spans first.
 */
package com.quanoria.max99.thirdparty.face;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.AnimatedImageSpan;
import com.quanoria.max99.ui.widget.FrameAnimationDrawable;
import com.quanoria.max99.ui.widget.FrameAnimationDrawable.UpdateListener;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.TagClickableSpan;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class FaceManager {
    /**
     * 存储gascFace的Android默认的资源ID
     */
    private static int[] faceIds = { };

    /**
     * 存放Face的名称
     */
    private static String[] faceNames = { "","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","",
            "","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","","",
            "","","","","","","",
            "","","","","",};

    /**
     * 每页显示的singleLineNumber*numColumn
     */
    private int pageSize = 21;

    /**
     * 表情名称的key和表情资源的val
     */
    private HashMap<String, Integer> faceIdMap;

    /**
     * Flat, ordered list of every face item; getPageFaces slices it by page index.
     */
    private List<FaceItem> faces;

    /**
     * One list per picker page, each of pageSize+1 items; while it is null, initFaces still has to
     * build all the face data.
     */
    public List<List<FaceItem>> pages;

    private static FaceManager instance;

    /**
     * Private, so the data is built only through getInstace, all at once here.
     */
    private FaceManager() {
        initFaces();
    }

    /**
     * Returns the page as a fresh list: its slice of faces, padded with empty FaceItems up to
     * pageSize, then a delete entry. With 10 faces and pageSize 21, page 0 holds the 10 faces, 11
     * blanks and the delete entry, 22 items in all.
     */
    private List<FaceItem> getPageFaces(int index) {
        int startIndex = index * pageSize;
        // endIndex is clamped to the list size so the last page may hold fewer than pageSize
        // faces; startIndex must not pass faces.size() or subList throws.
        int endIndex = (startIndex + pageSize) > faces.size() ?  faces.size() : (startIndex + pageSize);
        List<FaceItem> _faces = new ArrayList<FaceItem>();
        // Copied into a new list so the padding added below does not write through the subList
        // view into faces.
        _faces.addAll(faces.subList(startIndex, endIndex));

        if (_faces.size() < pageSize) {
            for (int i = _faces.size(); i < pageSize; i++) {
                FaceItem item = new FaceItem();
                _faces.add(item);
            }
        }
        // After padding the list is exactly pageSize long, so this adds the delete entry, which
        // has a resource id but no name, as the last item of every page.
        if (_faces.size() == pageSize) {
            FaceItem item = new FaceItem();
            item.setId(R.drawable.del_face_btn);
            _faces.add(item);
        }
        return _faces;
    }

    /**
     * Does its work only while pages is null, so later calls leave the data as it is.
     */
    private void initFaces() {

        if (pages == null) {
            faceIdMap = new HashMap<String, Integer>();
            faces = new ArrayList<FaceItem>();
            FaceItem item;
            pages = new ArrayList<List<FaceItem>>();
            for (int i = 0; i < faceIds.length; i++) {
                item = new FaceItem();
                // faceIds[i] and faceNames[i] describe the same face, so faceNames needs at least
                // as many entries as faceIds.
                item.setId(faceIds[i]);
                item.setFaceName(faceNames[i]);
                faces.add(item);
                // With duplicate names the map keeps the id of the last one, while faces keeps
                // every entry.
                faceIdMap.put(faceNames[i], faceIds[i]);
            }
            // 这里是为了把faces转化成整数个PageSize
            int pageCount = (int) Math.ceil(faces.size() / (pageSize - 1) + 0.1);
            // pageCount comes from integer division by pageSize - 1 before 0.1 is added and the
            // ceiling taken: 10 faces give 10 / 20 = 0, then ceil(0.1) = 1 page.
            for (int i = 0; i < pageCount; i++) {
                pages.add(getPageFaces(i));
            }
        }
    }

    /**
     *  返回单例模式的本身对象
     * @return FaceManager对象
     */
    public static FaceManager getInstace() {
        // Created on the first call; every later call returns the same object and its face data.
        if (instance == null) {
            instance = new FaceManager();

        }
        return instance;
    }

    /**
     * 使用text来构造SpannableString
     * @param context
     * @param item
     * @param editText
     * @param text
     * @return
     */
    public SpannableStringBuilder addFace(Context context,FaceItem item, final EditText editText, String text) {
        // Starts from text and appends the face name, so the span covers exactly that name at the
        // end; the item's name must be non-null because its length sets the span start.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        InputStream	is	=	context.getResources().openRawResource(item.getId());
        spannableString.append(item.getFaceName());
        // Each time the animated drawable calls update, the EditText is asked to redraw through
        // postInvalidate.
        spannableString.setSpan(new AnimatedImageSpan(new FrameAnimationDrawable(context, is, new UpdateListener() {
            @Override
            public void update() {
                editText.postInvalidate();
            }
        })), spannableString.length()-item.getFaceName().length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 处理表情，将表情文本转化成表情，动态显示
     * @param context
     * @param _faceBody
     * @param editText
     */
    public void dealExpression(Context context,String _faceBody, final EditText editText) {
        // Collects every matched key first, then rebuilds the text: before the i-th key it appends
        // strs[i] when there is one, and after the last key it appends the next piece if present.
        // Keys missing from faceIdMap are left out of the result entirely.
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(_faceBody);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        List<String> regionFaces = new ArrayList<String>();
        while(matcher.find()) {
            String faceKey = matcher.group();
            regionFaces.add(faceKey);
        }
        if(regionFaces.size()>0){
            String strs[] = matcher.replaceAll("").split("");
            for (int i =0 ; i< regionFaces.size(); i++) {
                if(strs.length>i)
                    spannableString.append(strs[i]);
                String faceKey = regionFaces.get(i);
                Integer drawableId = faceIdMap.get(faceKey);
                if (null != drawableId) {
                    InputStream	is	=	context.getResources().openRawResource(drawableId);
                    spannableString.append(faceKey);
                    if(i < (regionFaces.size()-1)){
                        // Here update moves the cursor to the end of the EditText's text instead
                        // of invalidating the view.
                        spannableString.setSpan(new AnimatedImageSpan(new FrameAnimationDrawable(context, is, new UpdateListener() {
                            @Override
                            public void update() {
                                editText.setSelection(editText.getText().length());
                            }
                        })), spannableString.length()-faceKey.length(), spannableString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        spannableString.setSpan(new AnimatedImageSpan(new FrameAnimationDrawable(context, is, new UpdateListener() {
                            @Override
                            public void update() {
                                editText.setSelection(editText.getText().length());
                            }
                        })), spannableString.length()-faceKey.length(), spannableString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            if(strs.length>regionFaces.size())
                spannableString.append(strs[regionFaces.size()]);
            editText.setText(spannableString);
        }else{
            // With no matches the body is set as plain text.
            editText.setText(_faceBody);

        }
    }

    /**
     * 处理表情，将表情文本转化成表情，动态显示
     * @param context
     * @param _faceBody
     * @param textView
     */
    public void dealExpression(Context context,String _faceBody, final TextView textView) {
        // The builder starts as the same string the matcher scans, so matcher.start() and end()
        // index straight into it and spans cover matches in place; keys not in faceIdMap stay as
        // plain text.
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(_faceBody);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(_faceBody);
        while (matcher.find()) {
            String faceKey = matcher.group();
            Integer drawableId = faceIdMap.get(faceKey);
            if (null != drawableId) {
                InputStream is = context.getResources().openRawResource(drawableId);
                spannableString.setSpan(new AnimatedImageSpan(new FrameAnimationDrawable(context, is, new UpdateListener() {
                    @Override
                    public void update() {
                        textView.postInvalidate();
                    }
                })), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
    }

    /**
     * 处理表情，将表情文本转化成表情，动态显示
     * @param context
     * @param content
     * @param textView
     */
    public void dealExpression_all(Context context,String content,JSONArray mentioned,JSONArray mention,String mentionIds,final TextView textView,final View.OnClickListener atListener) {
        // Applies CommonUtils.setColorClickAll for mentioned and then mention, then url spans and
        // the video suffix, and lays face spans last. Face offsets come from scanning content, so
        // they fall on the right characters only while the earlier steps keep content's characters
        // at their positions; video only appends after them.
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(content);
        SpannableStringBuilder spannable= CommonUtils.setColorClickAll(context,CommonUtils.setColorClickAll(context,new SpannableStringBuilder(content),mentioned,atListener),mention,atListener);
        spannable = url(context,spannable,atListener);
        spannable = video(context,spannable,mentionIds,atListener);

        while(matcher.find()) {
            String faceKey = matcher.group();
            Integer drawableId = faceIdMap.get(faceKey);
            if (null != drawableId) {
                InputStream is = context.getResources().openRawResource(drawableId);
                spannable.setSpan(new AnimatedImageSpan(new FrameAnimationDrawable(context, is, new UpdateListener() {
                    @Override
                    public void update() {
                        textView.postInvalidate();
                    }
                })), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

    /**
     * 处理表情，将表情文本转化成表情，动态显示
     * @param context
     * @param content
     * @param textView
     */
    public void dealExpression_new(Context context,String content,String mentionIds,final TextView textView,final View.OnClickListener atListener) {
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(content);
        // Same order as dealExpression_all, but with one setColorClick pass over the raw content
        // instead of the two mention arrays.
        SpannableStringBuilder spannable = CommonUtils.setColorClick(context,content,atListener);
        spannable = url(context,spannable,atListener);
        spannable = video(context,spannable,mentionIds,atListener);

        while(matcher.find()) {
            String faceKey = matcher.group();
            Integer drawableId = faceIdMap.get(faceKey);
            if (null != drawableId) {
                InputStream is = context.getResources().openRawResource(drawableId);
                spannable.setSpan(new AnimatedImageSpan(new FrameAnimationDrawable(context, is, new UpdateListener() {
                    @Override
                    public void update() {
                        textView.postInvalidate();
                    }
                })), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

    /**
     * 处理表情，将表情文本转化成表情，动态显示
     * @param context
     * @param content
     * @param textView
     */
    public void dealExpression_newOne(Context context,String content,final TextView textView,final View.OnClickListener atListener) {
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(content);
        // Only the CommonUtils.setColorClickCount spans and face spans are applied, with no url or
        // video step.
        SpannableStringBuilder spannable = CommonUtils.setColorClickCount(context,content,atListener);
        while(matcher.find()) {
            String faceKey = matcher.group();
            Integer drawableId = faceIdMap.get(faceKey);
            if (null != drawableId) {
                InputStream is = context.getResources().openRawResource(drawableId);
                spannable.setSpan(new AnimatedImageSpan(new FrameAnimationDrawable(context, is, new UpdateListener() {
                    @Override
                    public void update() {
                        textView.postInvalidate();
                    }
                })), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);

    }

    /**
     * Calls initFaces, which changes nothing once pages has been built.
     */
    public void getFileText(Context context){
        initFaces();
    }

    /**
     * Mutates and returns the same builder. Each match gets two spans over the same range: an
     * ImageSpan drawing ic_dt_url in place of the matched text, and a TagClickableSpan built from
     * atListener and the matched text.
     */
    public SpannableStringBuilder url(Context context,SpannableStringBuilder mBuilder, View.OnClickListener atListener){
        Pattern pattern = Pattern.compile("",Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern. matcher(mBuilder);
        while(matcher.find()){

            mBuilder.setSpan(new ImageSpan(context,R.drawable.ic_dt_url),matcher.start(),matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.setSpan(new TagClickableSpan(atListener, matcher.group()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return mBuilder;
    }

    /**
     * 追加音视频链接
     * @param context
     * @param mBuilder
     * @return
     */
    public SpannableStringBuilder video(Context context, SpannableStringBuilder mBuilder, String mentionIds,View.OnClickListener atListener){
        // Skipped when CommonUtils.StrIsNull is true for mentionIds. Otherwise appends a space and
        // mentionIds, then covers from where mentionIds is found to the end with the ic_dt_video
        // image and a TagClickableSpan; for builder text hello and ids v1 the result is hello v1
        // with both spans over 6 to 8.
        if(!CommonUtils.StrIsNull(mentionIds)){
            mBuilder.append(" ");
            mBuilder.append(mentionIds);
            mBuilder.setSpan(new ImageSpan(context,R.drawable.ic_dt_video),mBuilder.toString().indexOf(mentionIds),mBuilder.toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.setSpan(new TagClickableSpan(atListener, mentionIds), mBuilder.toString().indexOf(mentionIds), mBuilder.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return mBuilder;
    }

}
