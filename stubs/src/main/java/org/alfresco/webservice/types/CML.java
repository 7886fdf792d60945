// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.types;

public class CML {
	/**
	 * Arrays start empty here, whereas the Alfresco class leaves them null.
	 */
	private CMLCreate[] create = {};
	private CMLUpdate[] update = {};
	private CMLDelete[] delete = {};

	public CMLCreate[] getCreate() {
		return create;
	}

	public void setCreate(CMLCreate[] create) {
		this.create = create;
	}

	public CMLUpdate[] getUpdate() {
		return update;
	}

	public void setUpdate(CMLUpdate[] update) {
		this.update = update;
	}

	public CMLDelete[] getDelete() {
		return delete;
	}

	public void setDelete(CMLDelete[] delete) {
		this.delete = delete;
	}
}
