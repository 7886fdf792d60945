/*
 * Exercises ContentUtil against the repository, content, authoring and administration services
 * that WebServiceFactory hands out, signing in as admin before each test and ending the session
 * after it. The private helpers build test nodes directly through the repository service, so a
 * test's setup does not depend on the ContentUtil method being checked. The services are static
 * and shared by all tests, and nothing is removed afterwards. Instead, the counter names keeps
 * each new folder's association name unique.
 */
package com.prilaria.content.alfresco.client;

import static org.alfresco.webservice.util.Utils.createNamedValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.rmi.RemoteException;
import java.util.Arrays;

import org.alfresco.webservice.authentication.AuthenticationFault;
import org.alfresco.webservice.types.*;
import org.alfresco.webservice.util.Constants;
import org.alfresco.webservice.util.WebServiceFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ContentUtilTest {

	/**
	 * Shared by every test and only ever incremented, so folders get the association names n1, n2
	 * and so on. A test that needs a folder's path reads the counter right after creating that
	 * folder.
	 */
	private static int names;
	private ContentUtil cu;

	@Before
	public void signIn() throws Exception {
		cu = new ContentUtil("http://localhost:8080/alfresco/api");
		// The repository calls the helpers make need an open session, which this sign-in provides.
		cu.authenticate("admin", "admin");
	}

	@After
	public void signOut() {
		cu.endSession();
	}

	/** Creates a folder cm:name under the parent uuid, or under company home where it is null. */
	private static String create(String parent, String name, NamedValue... properties) throws Exception {
		// With a null parent uuid, the parent is found by walking the path /app:company_home. The
		// full content-model QName given as child name is shortened to cm:name, so the third
		// folder made by child(null, "") gets the path /app:company_home/cm:n3.
		CML cml = new CML();
		cml.setCreate(new CMLCreate[] { new CMLCreate("1", new ParentReference(ContentUtil.STORE, parent,
				"/app:company_home", Constants.ASSOC_CONTAINS, "{http://www.alfresco.org/model/content/1.0}" + name),
				null, null, null, Constants.TYPE_FOLDER, properties) });
		// One create statement gives one UpdateResult, whose destination holds the new node's
		// uuid.
		return WebServiceFactory.getRepositoryService().update(cml)[0].getDestination().getUuid();
	}

	private static String child(String parent, String title) throws Exception {
		// The pre-increment makes the first name n1. Only cm:title is set, so the title is the
		// node's first property.
		return create(parent, "n" + ++names, createNamedValue(Constants.PROP_TITLE, title));
	}

	private static Node get(String path) throws Exception {
		// With no uuid, the node is found by its path alone, one step at a time from the store
		// root.
		return WebServiceFactory.getRepositoryService().get(new Predicate(
				new Reference[] { new Reference(ContentUtil.STORE, null, path) }, ContentUtil.STORE, null))[0];
	}

	@Test(expected = AuthenticationFault.class)
	public void wrongPasswordIsRefused() throws Exception {
		cu.authenticate("admin", "wrong");
	}

	@Test
	public void callAfterEndSessionFails() throws Exception {
		// The node must be made before endSession, because the create itself needs the session.
		String uuid = child(null, "");
		cu.endSession();
		assertThrows(RemoteException.class, () -> cu.getNode(uuid));
	}

	@Test
	public void createSampleFolderCreatesItOnce() throws Exception {
		cu.createSampleFolder();
		cu.createSampleFolder();
		// Company home also holds every other test's folders, so the count keeps only the sample
		// folder's path and name. A count of 1 means the second call added no second folder.
		assertEquals(1, cu.getChildContent(get("/app:company_home").getId()).stream().filter(cr -> cr.getPath()
				.equals("/app:company_home/cm:sample_folder") && cr.getName().equals("Web Service Sample Folder")).count());
	}

	@Test
	public void getNodeGivesMetadataAndRefusesAnUnknownUuid() throws Exception {
		String uuid = child(null, "Title");
		cu.getNodeInfo(uuid);
		Node node = cu.getNode(uuid);
		// The title is at index 0 because child sets no other property and properties keep their
		// insertion order.
		assertEquals(Arrays.asList(uuid, Constants.TYPE_FOLDER, "Title"),
				Arrays.asList(node.getId(), node.getType(), node.getProperties()[0].getValue()));
		assertThrows(RemoteException.class, () -> cu.getNode("no-such-uuid"));
	}

	@Test
	public void getChildContentListsEachChildWithItsProperties() throws Exception {
		String folder = child(null, "");
		String uuid = create(folder, "report", createNamedValue(Constants.PROP_NAME, "Report"),
				createNamedValue(Constants.PROP_TITLE, "Title"), createNamedValue(Constants.PROP_DESCRIPTION, "Text"));
		ContentResult cr = cu.getChildContent(folder).get(0);
		// Id and uuid both carry the node's uuid. The folder segment of the path uses the
		// counter's current value, which the create of report left unchanged.
		assertEquals(Arrays.asList(uuid, uuid, Constants.TYPE_FOLDER, 0, "Report", "Title", "Text",
				"/app:company_home/cm:n" + names + "/cm:report"), Arrays.asList(cr.getId(), cr.getUuid(),
				cr.getType(), cr.getAspects().length, cr.getName(), cr.getTitle(), cr.getDescription(), cr.getPath()));
		assertEquals(1, cu.getChildContent(folder).size());
		// An unknown parent gives an empty list, not an exception.
		assertTrue(cu.getChildContent("no-such-uuid").isEmpty());
	}

	@Test
	public void getCurrentChildFolderInfoPrefersTheCurrentChild() throws Exception {
		String folder = child(null, "");
		child(folder, "old");
		String current = child(folder, "Current");
		child(folder, "new");
		// The child titled Current is chosen even though another child was created after it.
		assertEquals(current, cu.getCurrentChildFolderInfo(folder).getId());
		String none = child(null, "");
		child(none, "old");
		// Without a current child, the last one created, new, is returned. A folder with no
		// children gives null.
		assertEquals(child(none, "new"), cu.getCurrentChildFolderInfo(none).getId());
		assertNull(cu.getCurrentChildFolderInfo(child(null, "")));
	}

	@Test
	public void updateNodeSetsTheTextProperty() throws Exception {
		String uuid = child(null, "");
		cu.updateNode(uuid);
		// Index 1 is used because child first set an empty cm:title, so the text property comes
		// after it.
		NamedValue text = cu.getNode(uuid).getProperties()[1];
		assertEquals("{http://www.alfresco.org/model/webservicetestmodel/1.0}textProp=some other text",
				text.getName() + "=" + text.getValue());
	}

	@Test
	public void deleteNodeRemovesTheNode() throws Exception {
		String uuid = child(null, "");
		cu.deleteNode(uuid);
		assertThrows(RemoteException.class, () -> cu.getNode(uuid));
	}

	@Test
	public void deleteChildrenEmptiesTheFolder() throws Exception {
		String folder = child(null, "");
		child(folder, "one");
		child(folder, "two");
		cu.deleteChildren(folder);
		// Only the children go; the folder itself still lists, and lists as empty.
		assertTrue(cu.getChildContent(folder).isEmpty());
	}

	@Test
	public void getVersionHistoryReadsTheGivenVersion() throws Exception {
		// The content is kept as a property under TYPE_CONTENT. This create records version 1.0,
		// and the update below records 1.1.
		String uuid = create(null, "doc" + ++names, createNamedValue(Constants.TYPE_CONTENT, "first"));
		CML cml = new CML();
		cml.setUpdate(new CMLUpdate[] { new CMLUpdate(new NamedValue[] { createNamedValue(Constants.TYPE_CONTENT,
				"second") }, new Predicate(new Reference[] { new Reference(ContentUtil.STORE, uuid, null) }, null, null),
				null) });
		WebServiceFactory.getRepositoryService().update(cml);
		assertEquals("first", new String(cu.getVersionHistory(uuid, null, "1.0").readAllBytes(), "UTF-8"));
		assertEquals("second", new String(cu.getVersionHistory(uuid, null, "1.1").readAllBytes(), "UTF-8"));
		// A label that names no version gives null.
		assertNull(cu.getVersionHistory(uuid, null, "9.9"));
	}

	@Test
	public void createUserMakesAHomeFolderAndAnAccount() throws Exception {
		String name = "user" + ++names;
		cu.createUser(name, "secret", "/app:company_home");
		NamedValue home = WebServiceFactory.getAdministrationService().getUser(name).properties()[0];
		assertEquals(Constants.PROP_USER_HOMEFOLDER, home.getName());
		assertEquals("workspace://SpacesStore/" + get("/app:company_home/cm:" + name).getId(), home.getValue());
		// Signing in as the new account shows the password was stored. The session then belongs to
		// that user until signOut ends it.
		cu.authenticate(name, "secret");
	}

	@Test
	public void createUserRefusesAnExistingName() throws Exception {
		String name = "user" + ++names;
		cu.createUser(name, "secret", "/app:company_home");
		// The whole message text is compared, so any change in its wording fails this test.
		assertEquals("User " + name + " Already exists.",
				assertThrows(Exception.class, () -> cu.createUser(name, "secret", "/app:company_home")).getMessage());
	}

	@Test
	public void changeUserPasswordReplacesTheOldOne() throws Exception {
		String name = "user" + ++names;
		cu.createUser(name, "old", "/app:company_home");
		cu.changeUserPassword(name, "new");
		cu.authenticate(name, "new");
		assertThrows(AuthenticationFault.class, () -> cu.authenticate(name, "old"));
	}

	@Test
	public void endPointAddressIsKeptForTheCaller() {
		cu.setEndPointAddress("http://localhost/api");
		assertEquals("http://localhost/api", cu.getEndPointAddress());
	}
}
