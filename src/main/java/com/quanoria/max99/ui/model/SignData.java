/*
 * Wraps a nested DataBean together with two int fields, status and task_status. Every accessor is
 * a plain getter or setter, so the ints read 0 and data reads null until they are set.
 */
package com.quanoria.max99.ui.model;

public class SignData {
	private DataBean data;
	private int status;
	private int task_status;

	public DataBean getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	public int getTask_status() {
		return task_status;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTask_status(int task_status) {
		this.task_status = task_status;
	}

	/**
	 * Because the class is static, a DataBean can be created and filled on its own and then passed
	 * to setData. Its six int fields default to 0, which cannot be told apart from an explicit 0.
	 */
	public static class DataBean {
		private int event_id;
		private int exp;
		/**
		 * is_sign is an int, not a boolean, and this class does not define which values it takes.
		 */
		private int is_sign;
		private String name;
		private int type;
		private String url;
		private int sign_day_num;
		private int level;

		public int getEvent_id() {
			return event_id;
		}

		public int getExp() {
			return exp;
		}

		public int getIs_sign() {
			return is_sign;
		}

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}

		public String getUrl() {
			return url;
		}

		public int getSign_day_num() {
			return sign_day_num;
		}

		public int getLevel() {
			return level;
		}

		public void setEvent_id(int event_id) {
			this.event_id = event_id;
		}

		public void setExp(int exp) {
			this.exp = exp;
		}

		public void setIs_sign(int is_sign) {
			this.is_sign = is_sign;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setSign_day_num(int sign_day_num) {
			this.sign_day_num = sign_day_num;
		}

		public void setLevel(int level) {
			this.level = level;
		}
	}
}
