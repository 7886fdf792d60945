/*
 * Wraps the Alfresco web service client so callers can sign in, list, read, update and delete
 * nodes in the workspace SpacesStore, fetch the content of a labelled version, and create users
 * with home folders. The constructor points the shared static WebServiceFactory at an endpoint,
 * and authenticate must run before the other calls, because they rely on the session that
 * AuthenticationUtils holds; endSession closes it. Child listings run from queryChildren through
 * getProperties and addProperties into ContentResult objects, which getCurrentChildFolderInfo and
 * deleteChildren build on. Node creates, updates and deletes are packaged as CML batches and sent
 * through the repository service's update call.
 */
package com.prilaria.content.alfresco.client;

import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.alfresco.webservice.administration.NewUserDetails;
import org.alfresco.webservice.authentication.AuthenticationFault;
import org.alfresco.webservice.content.Content;
import org.alfresco.webservice.repository.QueryResult;
import org.alfresco.webservice.repository.RepositoryServiceSoapBindingStub;
import org.alfresco.webservice.repository.UpdateResult;
import org.alfresco.webservice.types.CML;
import org.alfresco.webservice.types.CMLCreate;
import org.alfresco.webservice.types.CMLDelete;
import org.alfresco.webservice.types.CMLUpdate;
import org.alfresco.webservice.types.NamedValue;
import org.alfresco.webservice.types.Node;
import org.alfresco.webservice.types.ParentReference;
import org.alfresco.webservice.types.Predicate;
import org.alfresco.webservice.types.Reference;
import org.alfresco.webservice.types.ResultSetRow;
import org.alfresco.webservice.types.Store;
import org.alfresco.webservice.types.Version;
import org.alfresco.webservice.types.VersionHistory;
import org.alfresco.webservice.util.AuthenticationUtils;
import org.alfresco.webservice.util.Constants;
import org.alfresco.webservice.util.ContentUtils;
import org.alfresco.webservice.util.Utils;
import org.alfresco.webservice.util.WebServiceFactory;

public class ContentUtil {
	
	/** The default store reference */
	final static Store STORE = new Store("workspace",
			"SpacesStore");
	/**
	 * Only setEndPointAddress assigns this field; the constructor passes its argument straight to
	 * the factory without storing it, so the getter returns null until the setter is called.
	 */
	private String endPointAddress;
	
	public ContentUtil(String endPointAddress) {
		// The endpoint is set on the static factory, so it applies to every ContentUtil instance
		// and to any other factory user in the same JVM.
		WebServiceFactory.setEndpointAddress(endPointAddress);
	}

	
	
	/**
	 * Opens the session that later service calls depend on; wrong credentials surface as an
	 * AuthenticationFault.
	 */
	public  void authenticate(String username, String password) throws AuthenticationFault {
		AuthenticationUtils.startSession(username, password);
	}
	
	
	/**
	 * Identifies the node by UUID alone in STORE and sends a single CML delete, so a missing node
	 * or a server refusal comes back as a RemoteException.
	 */
	public void deleteNode(String nodeUUID) throws RemoteException {
		
		// create a reference to the node
		Reference nodeReference = new Reference();
		nodeReference.setStore(STORE);
		nodeReference.setUuid(nodeUUID);

		// create a delete predicate
		CMLDelete delete = new CMLDelete(new Predicate(
				new Reference[] { nodeReference }, STORE, null));

		// package up the delete in the CML construct
		CML cml = new CML();
		cml.setDelete(new CMLDelete[] { delete });

		// perform the update
		WebServiceFactory.getRepositoryService().update(cml);
	}
	
	/**
	 * Writes one fixed property, textProp in the web service test model, with fixed text onto the
	 * node; the node UUID is also passed as the CMLUpdate id.
	 */
	public void updateNode(String nodeUUID) throws RemoteException {

		
		// create a reference to the node
		Reference nodeReference = new Reference();
		nodeReference.setStore(STORE);
		nodeReference.setUuid(nodeUUID);

		Predicate predicate = new Predicate(new Reference[] { nodeReference },
				STORE, null);

		// build up the properties for the asset
		NamedValue[] properties = new NamedValue[] { 
				Utils.createNamedValue(
						Constants.createQNameString("http://www.alfresco.org/model/webservicetestmodel/1.0",
								"textProp"), "some other text")
		};

		// package up the update in the CML construct
		CMLUpdate update = new CMLUpdate(properties, predicate, nodeUUID);

		CML cml = new CML();
		cml.setUpdate(new CMLUpdate[] { update });

		// perform the update
		WebServiceFactory.getRepositoryService().update(cml);
	}
	
	/**
	 * Get the info of the current child folder
	 * 
	 * @param uuid
	 * @return
	 * @throws RemoteException
	 */
	public  ContentResult getCurrentChildFolderInfo(String uuid) throws RemoteException 
	{
		
		Reference inNode = new Reference();
		inNode.setStore(STORE);
		inNode.setUuid(uuid);
		ContentResult cr = null;
		QueryResult qr = WebServiceFactory.getRepositoryService().queryChildren(
				inNode);
		// Returns the first child whose ContentResult reports isCurrent; otherwise it returns the
		// result of the last row examined. For example, rows [A, B] with neither current return B,
		// an empty rows array returns null, and a missing result set or rows also gives null.
		if (qr.getResultSet() != null && qr.getResultSet().getRows() != null) {
			for (int i = 0; i < qr.getResultSet().getRows().length; i++) {
				ResultSetRow[] rowArr = qr.getResultSet().getRows();
				for (int ii = 0; ii < rowArr.length; ii++) {
					ResultSetRow rsr = rowArr[ii];
					System.out.println(rsr.getNode().getType());
					cr = getProperties(rsr);
					if(cr.isCurrent()){
						return cr;
					}
				}
			}
			return cr;
		}
		return null;
		
	}
	
	/**
	 * Deletes the child contents of the given folder uuid
	 * 
	 * @param folderUuid
	 */
	public void deleteChildren(String folderUuid) {
		// A failed delete is printed and the loop goes on, so one bad child does not stop the
		// remaining deletes.
		List<ContentResult> crList = getChildContent(folderUuid);
		Iterator<ContentResult> it = crList.iterator();
		while (it.hasNext()) {
			ContentResult cr = it.next();
			try {
				deleteNode(cr.getId());
			} catch (RemoteException re) {
				System.out.print(re);
			}
		}
	}
	/**
	 * Returns the list of child contents for given folder uuid
	 * 
	 * @param uuid
	 * @return
	 */
	public  List<ContentResult> getChildContent(String uuid) {
		List<ContentResult> li = new ArrayList<ContentResult>();
		Reference inNode = new Reference();
		inNode.setStore(STORE);
		inNode.setUuid(uuid);
		QueryResult qr = null;
		try {
			// Any exception, whether remote or from a null result set or rows array, is printed
			// and the list built so far is returned, so callers get a partial or empty list
			// instead of an error.
			qr = WebServiceFactory.getRepositoryService().queryChildren(inNode);
			ResultSetRow[] rows = qr.getResultSet().getRows();
			for (int i = 0; i < rows.length; i++) {

				li.add(getProperties(rows[i]));
			}
			return li;
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return li;
	}
	
	
	public void getNodeInfo(String uuid) throws RemoteException
	{
		getNode(uuid);
	}
	
	public Node getNode(String uuid) throws RemoteException
	{
		 // The reference carries only the UUID and no path, so the lookup is by node id in STORE.
		 Reference reference = new Reference(STORE, uuid, null);
		Predicate predicate = new Predicate(new Reference[] { reference }, STORE,
				null);

		// get the repository service stub
		RepositoryServiceSoapBindingStub repositoryService = WebServiceFactory.getRepositoryService();

		// fetch the metadata for the reference
		Node[] nodes = repositoryService.get(predicate);
		// Only the first node is returned; an empty result array would throw
		// ArrayIndexOutOfBoundsException.
		return nodes[0];
		
	}

	/**
	 * Get the Properties for given result row
	 * 
	 * @param row
	 * @return
	 */
	public  ContentResult getProperties(ResultSetRow row) {

		// The node id serves as both the ContentResult constructor argument and its uuid; aspects
		// are printed and then stored as-is.
		NamedValue[] values = row.getColumns();
		ContentResult contentResult = new ContentResult(
				row.getNode().getId());
		contentResult.setType(row.getNode().getType());
		contentResult.setUuid(row.getNode().getId());
		String[] aspects = row.getNode().getAspects();
		for (int i = 0; i < aspects.length; i++) {
			System.out.println(aspects[i]);
		}
		contentResult.setAspects(aspects);

		// Property mapping failures are printed, so a ContentResult is still returned holding
		// whatever fields were set before the failure.
		try {
			addProperties(values, contentResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentResult;
	}

	private  void addProperties(NamedValue[] values,
			ContentResult contentResult) throws Exception {
		for (NamedValue col : values) {
			// Columns are matched by name suffix, and the first matching branch wins in the order
			// description, title, name, path; any other column is ignored.
			if (col.getName().endsWith(Constants.PROP_DESCRIPTION)) {
				contentResult.setDescription(col.getValue());
			} else if (col.getName().endsWith(Constants.PROP_TITLE)) {
				contentResult.setTitle(col.getValue());
			} else if (col.getName().endsWith(Constants.PROP_NAME)) {
				contentResult.setName(col.getValue());
			} else if (col.getName().endsWith(
					"{http://www.alfresco.org/model/content/1.0}path")) {
				contentResult.setPath(col.getValue());
			}
		}
	}

	/**
	 * Sample folder for Alfresco content *
	 */
	protected static final Reference SAMPLE_FOLDER = new Reference(STORE,
			null, "/app:company_home/cm:sample_folder");

	/**
	 * Create the sample folder *
	 * 
	 * @throws Exception
	 */
	public  void createSampleFolder() throws Exception {
		// check if the folder has been created
		try {
			// Any exception from this lookup is taken to mean the folder is absent, and the folder
			// is then created under company_home through a contains association and named "Web
			// Service Sample Folder".
			WebServiceFactory.getRepositoryService().get(
					new Predicate(new Reference[] { SAMPLE_FOLDER }, STORE,
							null));
		} catch (Exception exception) {
			// create a location ref for the folder
			ParentReference parentReference = new ParentReference(STORE, null,
					"/app:company_home", Constants.ASSOC_CONTAINS,
					Constants
							.createQNameString("http://www.alfresco.org/model/content/1.0",
									"sample_folder"));

			// create the folder properties
			NamedValue[] properties = new NamedValue[] { Utils.createNamedValue(
					Constants.PROP_NAME, "Web Service Sample Folder") };

			// create a CML create object
			CMLCreate create = new CMLCreate("1", parentReference, null, null,
					null, Constants.TYPE_FOLDER, properties);

			// execute the creation of the folder
			CML cml = new CML();
			cml.setCreate(new CMLCreate[] { create });
			WebServiceFactory.getRepositoryService().update(cml);
		}
	}

	/**
	 * Get the Version History for the Content for give version
	 * 
	 * @param uuid
	 * @param nodePath
	 * @param version
	 * @return the content of that version, or null where no version has the label
	 * @throws Exception
	 */
	public InputStream getVersionHistory(String uuid, String nodePath,
			String version) throws Exception {
		// Get the version history for the node
		InputStream result = null;
		VersionHistory versionHistory = WebServiceFactory.getAuthoringService()
				.getVersionHistory(new Reference(STORE, uuid, nodePath));

		// Loop the version history to find the version requested
		Version[] versions = versionHistory.getVersions();
		// Every version is checked, so if several share the requested label the last match
		// supplies the result; with no match the method returns null.
		for (Version nodeVersion : versions) {
			if (nodeVersion.getLabel().equals(version)) {
				// The version is addressed by its own UUID and path in the versionStore scheme,
				// while the predicate names the workspace scheme with the same lightweight store
				// address.
				Reference reference = new Reference(new Store(
						"versionStore", "lightWeightVersionStore"),
						nodeVersion.getId().getUuid(), nodeVersion.getId()
								.getPath());
				Predicate predicate = new Predicate(new Reference[] { reference },
						new Store("workspace",
								"lightWeightVersionStore"), null);

				// Read the content of selected version
				Content[] contents = WebServiceFactory.getContentService().read(
						predicate, Constants.TYPE_CONTENT);
				// Only the first Content element of the read is turned into a stream.
				result = ContentUtils.getContentAsInputStream(contents[0]);
			}
		}
		return result;
	}

	public void createUser(String username, String password,
			String path) throws Exception {
		System.out.println("IN CREATE USER ");
		RepositoryServiceSoapBindingStub repositoryService = WebServiceFactory.getRepositoryService();
		
		// A successful getUser means the user exists; any exception, including a lookup failure,
		// is treated as "not found".
		boolean existUser = false;
		try {
			WebServiceFactory.getAdministrationService().getUser(username);
			existUser = true;
		} catch (Exception e) {
			existUser = false;
		}
		
		if (existUser) {
			throw new Exception("User " + username + " Already exists.");
		} else {
			Store store = new Store("workspace", "SpacesStore");
			// The home folder path is the given parent path plus "/cm:" and the username, for
			// example "/app:company_home" and "jo" give "/app:company_home/cm:jo".
			Reference folderReference = new Reference(
					store,
					null,
					path+ "/cm:" + username);
			Node[] nodes = null;
			
			 
			try {
				nodes = repositoryService.get(new Predicate(
					new Reference[] { folderReference }, store, null));
			} catch (Exception e) {
				nodes = null;
			}
			// The folder is created only when the first lookup failed; a creation error is printed
			// and the method still continues to the second lookup below.
			if (nodes == null) {
				try {
					ParentReference parentReference = new ParentReference(store, null, path, Constants.ASSOC_CONTAINS, Constants.createQNameString("http://www.alfresco.org/model/content/1.0",username));
					NamedValue[] properties = new NamedValue[] {Utils.createNamedValue(Constants.PROP_NAME, username)};
					CMLCreate create = new CMLCreate("1", parentReference, null, null, null, Constants.TYPE_FOLDER, properties);
					CML cml = new CML();
					cml.setCreate(new CMLCreate[] {create});
					UpdateResult[] results = WebServiceFactory.getRepositoryService().update(cml);
					Reference userFolder = results[0].getDestination();
					new ParentReference(store, userFolder.getUuid(), null, Constants.ASSOC_CONTAINS, Constants
							.createQNameString("http://www.alfresco.org/model/content/1.0",
									username));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Reference userFolder = null;
			try {
				// The folder is looked up again whether it was just created or already existed;
				// unless exactly one node comes back, userFolder stays null and the next block
				// fails, and that failure is reported as "Unable to create the new user."
				nodes = repositoryService.get(new Predicate(
					new Reference[] { folderReference }, store, null));
				if (nodes.length == 1) {
					userFolder = nodes[0].getReference();
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("Unable to create the new folder for user " + username + ".");
			}

			try {
				String homeFolder = store.getScheme() + "://"
						+ store.getAddress() + "/" + userFolder.getUuid();

				// The username fills first name, last name, email and organisation id, and the
				// middle name is empty.
				NewUserDetails[] newUsers = new NewUserDetails[] { new NewUserDetails(
						username, password,
						createPersonProperties(homeFolder,username, "",
								username, username, username)) };

				WebServiceFactory.getAdministrationService().createUsers(newUsers);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("Unable to create the new user.");
			}
		}
	}

	private static NamedValue[] createPersonProperties(String homeFolder,
			String firstName, String middleName, String lastName, String email,
			String orgId) {
		// All six values are sent as single-valued properties with no multi-value list.
		return new NamedValue[] {
				new NamedValue(Constants.PROP_USER_HOMEFOLDER, false, homeFolder,
						null),
				new NamedValue(Constants.PROP_USER_FIRSTNAME, false, firstName,
						null),
				new NamedValue(Constants.PROP_USER_MIDDLENAME, false, middleName,
						null),
				new NamedValue(Constants.PROP_USER_LASTNAME, false, lastName,
						null),
				new NamedValue(Constants.PROP_USER_EMAIL, false, email, null),
				new NamedValue(Constants.PROP_USER_ORGID, false,
						orgId, null) };
	}
	

	
	public void changeUserPassword(String username, String password)
			throws Exception {
		// The same password is passed as both the old and the new password argument.
		WebServiceFactory.getAdministrationService().changePassword(username, password, password);
		
	}



	public void endSession() {
		AuthenticationUtils.endSession();
	}
	public String getEndPointAddress() {
		// The value is printed to standard output before it is returned.
		System.out.println("ENDPOINT ADDRESS "+endPointAddress);
		return endPointAddress;
	}

	public void setEndPointAddress(String endPointAddress) {
		this.endPointAddress = endPointAddress;
	}

}
