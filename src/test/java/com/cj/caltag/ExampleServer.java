package com.cj.caltag;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

/** Serves src/test/webapp at / in embedded Tomcat, with the tag library on the class path
  */
public class ExampleServer {

    /** Start Tomcat on the given port, 0 for a free one; returns the port it listens on */
    public static int start (int port) throws Exception {
        Tomcat tomcat = new Tomcat ();
        // Both paths resolve against the working directory, so the server must start from the
        // project root.
        tomcat.setBaseDir (new File ("target/tomcat").getAbsolutePath ());
        tomcat.setPort (port);
        Context context = tomcat.addWebapp ("", new File ("src/test/webapp").getAbsolutePath ());
        // Under exec:java the library and Jasper are known only to this class's loader.
        context.setParentClassLoader (ExampleServer.class.getClassLoader ());
        // The TLD lies in target/classes, a folder rather than a jar.
        ((StandardJarScanner) context.getJarScanner ()).setScanAllDirectories (true);
        // The first call creates the default connector. Without one, Tomcat would not listen.
        tomcat.getConnector ();
        tomcat.start ();
        // With port 0 this is the port actually chosen.
        return tomcat.getConnector ().getLocalPort ();
    }

    public static void main (String[] args) throws Exception {
        start (8080);
        System.out.println ("Serving http://localhost:8080/");
        // Joining its own thread blocks forever, which keeps the server up.
        Thread.currentThread ().join ();
    }
}
