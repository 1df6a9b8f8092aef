/*
 * Loads a Java properties file into a Clojure persistent map of its string keys and values. An
 * IOException from opening or reading the file is rethrown unchecked, and the reader is closed
 * either way.
 */
package backtype.storm.command;

import clojure.lang.AFunction;
import clojure.lang.PersistentHashMap;
import clojure.lang.Util;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

// (defn read-map [file-name] (let [props (Properties.)] (.load props (FileReader. file-name)) (into {} props)))
public final class upload_credentials$read_map extends AFunction {
    public Object invoke(Object fileName) {
        Properties props = new Properties();
        try (Reader in = new FileReader((String) fileName)) {
            props.load(in);
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
        return PersistentHashMap.create(props);
    }
}
