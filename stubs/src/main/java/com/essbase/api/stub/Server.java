// Stand-in for the Essbase server: the in-process server, holding the cubes and the users found on the
// classpath (see OutlineReader for the cube files; essbase/users: a user and the password a line).
// Data written to a cube stays for the life of the JVM.
package com.essbase.api.stub;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;

public class Server implements IEssOlapServer {
	private static Server s_instance;
	final Map<String, Application> m_applications = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, String> m_passwords = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	private Server() {
	}

	/** The one server, loaded on first use. */
	public static synchronized Server get() {
		if (s_instance == null) {
			s_instance = new Server();
			s_instance.load();
		}
		return s_instance;
	}

	/** Checks a user's password: an unknown user or another password is refused. */
	public void signOn(String user, String password) throws EssException {
		if (user == null || !m_passwords.containsKey(user)) {
			throw new EssException("Cannot sign on: unknown user " + user);
		}
		if (!m_passwords.get(user).equals(password)) {
			throw new EssException("Cannot sign on: wrong password for user " + user);
		}
	}

	/** The server is in this process: nothing to connect. */
	public void connect() {
	}

	public IEssIterator getApplications() {
		return new Items(applications());
	}

	public IEssOlapApplication getApplication(String name) throws EssException {
		Application app = application(name);
		if (app == null) {
			throw new EssException("Unknown application " + name);
		}
		return app;
	}

	public List<Application> applications() {
		return new ArrayList<>(m_applications.values());
	}

	/** The application of that name (case-insensitive), or null. */
	public Application application(String name) {
		return name == null ? null : m_applications.get(name);
	}

	/** The cube, or null. */
	public Cube cube(String application, String cube) {
		Application app = application(application);
		return app == null ? null : app.cube(cube);
	}

	/**
	 * Reads essbase/users and essbase/<App>/<Cube>.otl (and .dat) from every classpath directory; the
	 * first one found wins.
	 */
	private void load() {
		try {
			Enumeration<URL> roots = Server.class.getClassLoader().getResources("essbase");
			while (roots.hasMoreElements()) {
				URL root = roots.nextElement();
				if (!root.getProtocol().equals("file")) {
					continue;
				}
				Path essbase = Path.of(root.toURI());
				Path users = essbase.resolve("users");
				if (Files.exists(users)) {
					for (String line : Files.readAllLines(users)) {
						List<String> words = OutlineReader.words(line);
						if (words.size() == 2 && !line.startsWith("#")) {
							m_passwords.putIfAbsent(words.get(0), words.get(1));
						}
					}
				}
				try (DirectoryStream<Path> dirs = Files.newDirectoryStream(essbase, Files::isDirectory)) {
					for (Path dir : dirs) {
						Application app = m_applications.computeIfAbsent(dir.getFileName().toString(), Application::new);
						try (DirectoryStream<Path> outlines = Files.newDirectoryStream(dir, "*.otl")) {
							for (Path otl : outlines) {
								String name = otl.getFileName().toString().replaceFirst("\\.otl$", "");
								if (app.cube(name) == null) {
									Cube cube = OutlineReader.read(app, name, Files.readAllLines(otl));
									Path dat = otl.resolveSibling(name + ".dat");
									if (Files.exists(dat)) {
										cube.load(Files.readString(dat));
									}
									app.m_cubes.put(name, cube);
								}
							}
						}
					}
				}
			}
		} catch (IOException | URISyntaxException | EssException e) {
			throw new IllegalStateException("Cannot load the cubes: " + e.getMessage(), e);
		}
	}
}
