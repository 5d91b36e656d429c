/*
 * Holds one list entry as string properties with plain accessors, plus a toString that prints four
 * of them. Every value is text, including the counts and flags. A new instance has all fields
 * null, and nothing validates what the setters store.
 */
package com.quanoria.max99.ui.model;

public class NewItem {

	/**
	 * id, gid, gameid and objectid are four separate identifiers, and nothing here links one to
	 * another or derives one from another.
	 */
	private String id;
	private String addr;
	private String title;// 标题
	private String type;
	private String sub;// 子标题
	private String istopic;
	private String addtime;
	private String author;
	/**
	 * likeCount and commCount are strings, so callers must parse them before any arithmetic and
	 * handle null or non-numeric text.
	 */
	private String likeCount;
	private String commCount;
	private String recommimg;
	private String gid;
	private String gname;
	private String gameid;// 游戏id
	private String objectid;// 详情获取信息id
	private String objecttype;
	/**
	 * isLike and isColl hold text flags, so a check against them must use the exact strings the
	 * data carries.
	 */
	private String isLike;
	private String isColl;// 收藏
	private String thumb;
	private String avatar;
	private String share;// 分享时地址
	private String sort;
	/**
	 * click and del are stored as given, and this class does not interpret them.
	 */
	private String click;
	private String del;

	/**
	 * The getters come first and the setters after them, and each one reads or writes exactly one
	 * field with no side effects.
	 */
	public String getAddr() {
		return addr;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getAuthor() {
		return author;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getClick() {
		return click;
	}

	public String getCommCount() {
		return commCount;
	}

	public String getDel() {
		return del;
	}

	public String getGameid() {
		return gameid;
	}

	public String getGid() {
		return gid;
	}

	public String getGname() {
		return gname;
	}

	public String getId() {
		return id;
	}

	public String getIsColl() {
		return isColl;
	}

	public String getIsLike() {
		return isLike;
	}

	public String getIstopic() {
		return istopic;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getObjectid() {
		return objectid;
	}

	public String getObjecttype() {
		return objecttype;
	}

	public String getRecommimg() {
		return recommimg;
	}

	public String getShare() {
		return share;
	}

	public String getSort() {
		return sort;
	}

	public String getSub() {
		return sub;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public void setCommCount(String commCount) {
		this.commCount = commCount;
	}

	public void setDel(String del) {
		this.del = del;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsColl(String isColl) {
		this.isColl = isColl;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public void setIstopic(String istopic) {
		this.istopic = istopic;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public void setObjecttype(String objecttype) {
		this.objecttype = objecttype;
	}

	public void setRecommimg(String recommimg) {
		this.recommimg = recommimg;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Builds a one-line summary from title, istopic, objecttype and type through their getters. An
	 * unset field appears as the text null, and the other twenty fields are left out.
	 */
	@Override
	public String toString() {
		return "title =" + getTitle() + "，topic = " + getIstopic()
				+ ", objectType = " + getObjecttype() + ", type = " + getType();
	}

}
