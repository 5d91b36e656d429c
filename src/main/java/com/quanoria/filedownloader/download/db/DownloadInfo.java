/*
 * An ORMLite-mapped row in the "downloadinfo" table that records one download task: where it comes
 * from, where the file goes, how much has arrived, and the cover, hero and course details shown
 * with it. The persistence layer fills it through the no-argument constructor and setters, while
 * callers usually build it with the nine-argument constructor and then set the size and user
 * fields. Rows are identified only by taskID.
 */
package com.quanoria.filedownloader.download.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * @doc 下载信息bean
 */
@DatabaseTable(tableName = "downloadinfo")
public class DownloadInfo {
    /**
     * Not set by either constructor, so it stays null until setUserID is called.
     */
    @DatabaseField
    private String userID;//用户登录id
    /**
     * id = true makes taskID the primary key, so two objects with the same taskID map to the same
     * row and it should be non-null before saving.
     */
    @DatabaseField(id = true)
    private String taskID;//下载任务任务id
    @DatabaseField
    private String url;//下载的url
    @DatabaseField
    private String filePath;//视频下载存储路径
    @DatabaseField
    private String fileName;//视频名称
    /**
     * Both size fields start at 0 under either constructor and change only through their setters.
     */
    @DatabaseField
    private long fileSize;//下载文件的总大小
    @DatabaseField
    private long downloadSize;//下载进度
    @DatabaseField
    private String coverImg;//视频详情封面
    @DatabaseField
    private String heroName; //英雄名称
    @DatabaseField
    private String heroId;   //英雄Id
    @DatabaseField
    private String courseName;//课程名
    @DatabaseField
    private String courseId; //课程Id

    /**
     * ORMLite needs a no-argument constructor to create instances when it reads rows back from the
     * table.
     */
    public DownloadInfo() {
    }

    /**
     * Sets nine of the twelve columns; userID stays null and fileSize and downloadSize stay 0
     * until set separately.
     */
    public DownloadInfo(String taskID, String url, String filePath, String fileName, String coverImg
            ,String heroName,String heroId,String courseName,String courseId) {
        this.taskID = taskID;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.coverImg = coverImg;
        this.heroName = heroName;
        this.heroId = heroId;
        this.courseName = courseName;
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getHeroId() {
        return heroId;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getUrl() {
        return url;
    }

    public String getUserID() {
        return userID;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeroId(String heroId) {
        this.heroId = heroId;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Every field is printed, and null strings appear as null in quotes, for example userID='null'
     * on a task built with the nine-argument constructor.
     */
    @Override
    public String toString() {
        return "SQLDownLoadInfo{" +
                "userID='" + userID + '\'' +
                ", taskID='" + taskID + '\'' +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", downloadSize=" + downloadSize +
                ", coverImg='" + coverImg + '\'' +
                ", heroName='" + heroName + '\'' +
                ", heroId='" + heroId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseId='" + courseId + '\'' +
                '}';
    }
}
