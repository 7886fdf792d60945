package com.prilaria.content.alfresco.client;

/**
 * What ContentUtil.getProperties reads of one child node: its id, type, aspects and the name,
 * title, description and path columns.
 */
public class ContentResult {

	private String id;
	private String type;
	private String uuid;
	private String[] aspects;
	private String description;
	private String title;
	private String name;
	private String path;

	public ContentResult(String id) {
		this.id = id;
	}

	/**
	 * True when the title is "current", ignoring case.
	 */
	public boolean isCurrent() {
		return "current".equalsIgnoreCase(title);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String[] getAspects() {
		return aspects;
	}

	public void setAspects(String[] aspects) {
		this.aspects = aspects;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
