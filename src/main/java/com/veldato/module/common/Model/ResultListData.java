/*
 * Generic response envelope holding an int code, a status flag and a list of T results, with plain
 * accessors; result stays null until it is set.
 */
package com.veldato.module.common.Model;

import java.util.List;

public class ResultListData<T> {
	public int code;
	public List<T> result;
    public boolean status;

	public int getCode() {
		return code;
	}

	public List<T> getResult() {
		return result;
	}

	public boolean isStatus() {
		return status;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
