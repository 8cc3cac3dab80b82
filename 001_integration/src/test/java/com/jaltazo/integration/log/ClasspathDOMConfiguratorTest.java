/*
 * Checks that ClasspathDOMConfigurator applies a log4j XML file to a repository only when the
 * file's checksum differs from the last one seen. write replaces the file's content with one
 * console appender, under the given name, on the root logger. A private Hierarchy keeps the test
 * away from the global loggers.
 */
package com.jaltazo.integration.log;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;

import org.apache.log4j.Hierarchy;
import org.apache.log4j.Level;
import org.apache.log4j.spi.RootLogger;
import org.junit.Test;

public class ClasspathDOMConfiguratorTest
{
    private static void write(File file, String appenderName) throws Exception
    {
        FileWriter writer = new FileWriter(file);
        writer.write("<log4j:configuration xmlns:log4j='http://jakarta.apache.org/log4j/'>"
            + "<appender name='" + appenderName + "' class='org.apache.log4j.ConsoleAppender'>"
            + "<layout class='org.apache.log4j.SimpleLayout'/></appender>"
            + "<root><appender-ref ref='" + appenderName + "'/></root></log4j:configuration>");
        writer.close();
    }

    @Test
    public void reloadsOnlyWhenTheChecksumChanges() throws Exception
    {
        File file = File.createTempFile("logging", ".xml");
        file.deleteOnExit();
        Hierarchy repository = new Hierarchy(new RootLogger(Level.DEBUG));

        write(file, "first");
        new ClasspathDOMConfigurator(file).doConfigure(file.getName(), repository);
        assertNotNull(repository.getRootLogger().getAppender("first"));

        repository.resetConfiguration();
        // resetConfiguration removes the first appender. A new configurator reading the unchanged
        // file adds nothing back, so the last checksum is kept across instances.
        new ClasspathDOMConfigurator(file).doConfigure(file.getName(), repository);
        assertNull(repository.getRootLogger().getAppender("first"));

        // A new appender name changes the content and so the checksum, so this time the file is
        // applied.
        write(file, "second");
        new ClasspathDOMConfigurator(file).doConfigure(file.getName(), repository);
        assertNotNull(repository.getRootLogger().getAppender("second"));
    }
}
