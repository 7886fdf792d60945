// Stand-in for the Alfresco client and server, in memory.
package org.alfresco.webservice.repository;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.alfresco.webservice.types.*;
import org.alfresco.webservice.util.AuthenticationUtils;
import org.alfresco.webservice.util.Constants;
import org.alfresco.webservice.util.Utils;

/**
 * The store workspace://SpacesStore, which starts with a root and under it app:company_home, and
 * the version store, which gets a copy of a node's properties at each create and update.
 */
public class RepositoryServiceSoapBindingStub {
	private static final Store STORE = new Store("workspace", "SpacesStore");
	private static final String CM = "http://www.alfresco.org/model/content/1.0";
	private static final String APP = "http://www.alfresco.org/model/application/1.0";

	/** A node, or a copy of one in the version store; association is such as cm:sample_folder. */
	public static class Entry {
		public final String uuid = UUID.randomUUID().toString();
		final String type;
		final Entry parent;
		final String association;
		public final Map<String, String> properties = new LinkedHashMap<String, String>();
		public final List<Entry> versions = new ArrayList<Entry>();

		Entry(String type, Entry parent, String association) {
			this.type = type;
			this.parent = parent;
			this.association = association;
		}

		String path() {
			return parent == null ? "" : parent.path() + "/" + association;
		}
	}

	private final Map<String, Entry> nodes = new LinkedHashMap<String, Entry>();
	private final Map<String, Entry> copies = new LinkedHashMap<String, Entry>();
	private final Entry root = add("{http://www.alfresco.org/model/system/1.0}store_root", null, null);

	public RepositoryServiceSoapBindingStub() {
		add(Constants.TYPE_FOLDER, root, "{" + APP + "}company_home").properties.put(Constants.PROP_NAME, "Company Home");
	}

	/** A node for each reference; throws RemoteException where one resolves to nothing. */
	public Node[] get(Predicate where) throws RemoteException {
		AuthenticationUtils.checkSession();
		List<Node> result = new ArrayList<Node>();
		for (Reference reference : where.nodes()) {
			result.add(node(resolve(reference)));
		}
		return result.toArray(new Node[0]);
	}

	/** Carries out the creates, the updates, then the deletes, each giving an UpdateResult. */
	public UpdateResult[] update(CML statements) throws RemoteException {
		AuthenticationUtils.checkSession();
		List<UpdateResult> results = new ArrayList<UpdateResult>();
		for (CMLCreate create : statements.getCreate()) {
			Entry entry = add(create.type(), resolve(create.parent()), create.parent().getChildName());
			results.add(set(entry, create.property()));
		}
		for (CMLUpdate update : statements.getUpdate()) {
			for (Reference reference : update.where().nodes()) {
				results.add(set(resolve(reference), update.property()));
			}
		}
		for (CMLDelete delete : statements.getDelete()) {
			for (Reference reference : delete.where().nodes()) {
				Entry deleted = resolve(reference);
				nodes.values().removeIf(entry -> under(entry, deleted));
				results.add(new UpdateResult(node(deleted).getReference()));
			}
		}
		return results.toArray(new UpdateResult[0]);
	}

	/** A row for each child, with its properties and its path as columns. */
	public QueryResult queryChildren(Reference node) throws RemoteException {
		AuthenticationUtils.checkSession();
		Entry parent = resolve(node);
		List<ResultSetRow> rows = new ArrayList<ResultSetRow>();
		for (Entry child : nodes.values()) {
			if (child.parent == parent) {
				Map<String, String> columns = new LinkedHashMap<String, String>(child.properties);
				columns.put(Constants.createQNameString(CM, "path"), child.path());
				rows.add(new ResultSetRow(node(child), values(columns)));
			}
		}
		return new QueryResult(new ResultSet(rows.toArray(new ResultSetRow[0])));
	}

	/**
	 * The node that the reference names: by uuid where it has one, else by a path of association
	 * names such as /app:company_home/cm:sample_folder. Copies are found in the version store.
	 */
	public Entry resolve(Reference reference) throws RemoteException {
		boolean versions = "lightWeightVersionStore".equals(reference.getStore().getAddress());
		Entry found = reference.getUuid() == null ? root : (versions ? copies : nodes).get(reference.getUuid());
		for (String step : reference.getUuid() == null ? reference.getPath().split("/") : new String[0]) {
			found = step.isEmpty() ? found : child(found, step);
		}
		if (found == null) {
			throw new RemoteException("No node " + reference.getUuid() + " at " + reference.getPath());
		}
		return found;
	}

	private Entry child(Entry parent, String association) {
		for (Entry entry : nodes.values()) {
			if (entry.parent == parent && association.equals(entry.association)) {
				return entry;
			}
		}
		return null;
	}

	private static boolean under(Entry entry, Entry top) {
		return entry != null && (entry == top || under(entry.parent, top));
	}

	private Entry add(String type, Entry parent, String childName) {
		Entry entry = new Entry(type, parent,
				childName == null ? null : childName.replace("{" + CM + "}", "cm:").replace("{" + APP + "}", "app:"));
		nodes.put(entry.uuid, entry);
		return entry;
	}

	private UpdateResult set(Entry entry, NamedValue[] properties) {
		for (NamedValue property : properties) {
			entry.properties.put(property.getName(), property.getValue());
		}
		Entry copy = new Entry(entry.type, null, null);
		copy.properties.putAll(entry.properties);
		entry.versions.add(copy);
		copies.put(copy.uuid, copy);
		return new UpdateResult(node(entry).getReference());
	}

	private static Node node(Entry entry) {
		return new Node(new Reference(STORE, entry.uuid, entry.path()), entry.type, values(entry.properties));
	}

	private static NamedValue[] values(Map<String, String> properties) {
		return properties.entrySet().stream().map(property -> Utils.createNamedValue(property.getKey(),
				property.getValue())).toArray(NamedValue[]::new);
	}
}
