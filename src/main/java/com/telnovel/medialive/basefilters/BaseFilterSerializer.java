/*
 * Flattens a filter object's fields into a Gson JsonObject by reflection. serializeFilterObject
 * reads each field declared on classType from serviceObject. It writes String, int, long, boolean
 * and float values (boxed or not) as properties, List values as JSON arrays and RecordingStatus
 * values as their toString text, and skips nulls. A field holding a ComplexFilterList instead
 * hands the result to each of its ComplexFilter entries, which add their own keys. Below the root
 * each key is prefixed, e.g. name "recording" and field "title" give "recording.title". The static
 * urlEncode turns JSON text into a query value, and inspect prints a class's fields.
 */
package com.telnovel.medialive.basefilters;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BaseFilterSerializer {
    /**
     * Stored by the constructor and returned by getFilterInstance; serializeFilterObject works on
     * its serviceObject argument instead.
     */
    private Object m_filterInstance = null;

    public BaseFilterSerializer(Object serviceObject) {
        m_filterInstance = serviceObject;
    }

    public Object getFilterInstance() {
        return m_filterInstance;
    }


    /**
     * Fills and returns result, or returns null when result or serviceObject is null. Only fields
     * declared by classType itself are visited, since getDeclaredFields leaves out inherited ones;
     * isRoot chooses bare keys, and otherwise name supplies the prefix.
     */
    public JsonObject serializeFilterObject (JsonObject result, Class classType, Object serviceObject,
                                                 String name, boolean isRoot) {
        Field[] fields = classType.getDeclaredFields();
        Object fieldValue = null;

        // This guard runs after getDeclaredFields, so a null classType throws before it is
        // reached.
        if (result == null || serviceObject == null) return null;

        for (Field field : fields) {


            try {
                fieldValue = field.get(serviceObject);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (null != fieldValue)
            {
                Class objectType = fieldValue.getClass();
                if (null != objectType) {
                    // A ComplexFilterList is not written as a property; each filter in it adds its
                    // own key, in list order, bare at the root or prefixed with name below it.
                    if (objectType.getName() == ComplexFilterList.class.getName()) {
                        fieldValue = null;
                        try {
                            fieldValue = field.get(serviceObject);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (null != fieldValue) {
                            ArrayList<ComplexFilter> list = ((ComplexFilterList) fieldValue).getFilterList();
                            for (ComplexFilter item : list) {
                                if (isRoot) {
                                    item.addToSerializer(result);
                                } else {
                                    item.addToSerializer(name, result);
                                }
                            }
                        }
                    }
                }
            }

            // Types are matched by the declared type's simple name, so a field declared as Object
            // is skipped whatever it holds.
            if (field.getType().getSimpleName().equals("String")) {
                String initName = field.getName();
                fieldValue = null;
                try {
                    fieldValue = field.get(serviceObject);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (null != fieldValue) {
                    if (isRoot) //we are on root
                    {
                        result.addProperty(initName, (String) fieldValue);
                    } else {
                        result.addProperty(name + "." + initName, (String) fieldValue);
                    }
                }

            } else if (field.getType().getSimpleName().equals("int") ||
                    field.getType().getSimpleName().equals("Integer")) {
                // field.get boxes a primitive int to Integer, so the cast serves both forms; a
                // primitive field is never null and so is always written, e.g. an unset int gives
                // 0.
                String initName = field.getName();
                fieldValue = null;
                try {
                    fieldValue = field.get(serviceObject);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (null != fieldValue) {
                    if (isRoot) //we are on root
                    {
                        result.addProperty(initName, (Integer) fieldValue);
                    } else {
                        result.addProperty(name + "." + initName, (Integer) fieldValue);
                    }
                }
            } else if (field.getType().getSimpleName().equals("long") ||
                    field.getType().getSimpleName().equals("Long")) {
                String initName = field.getName();
                fieldValue = null;
                try {
                    fieldValue = field.get(serviceObject);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (null != fieldValue) {
                    if (isRoot) //we are on root
                    {
                        result.addProperty(initName, (Long) fieldValue);
                    } else {
                        result.addProperty(name + "." + initName, (Long) fieldValue);
                    }
                }
            } else if (field.getType().getSimpleName().equals("boolean") ||
                    field.getType().getSimpleName().equals("Boolean")) {
                // As with int, an unset primitive boolean is still written, as false.
                String initName = field.getName();
                fieldValue = null;
                try {
                    fieldValue = field.get(serviceObject);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (null != fieldValue) {
                    if (isRoot) //we are on root
                    {
                        result.addProperty(initName, (Boolean) fieldValue);
                    } else {
                        result.addProperty(name + "." + initName, (Boolean) fieldValue);
                    }
                }
            } else if (field.getType().getSimpleName().equals("float") ||
                    field.getType().getSimpleName().equals("Float")) {
                String initName = field.getName();
                fieldValue = null;
                try {
                    fieldValue = field.get(serviceObject);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (null != fieldValue) {
                    if (isRoot) //we are on root
                    {
                        result.addProperty(initName, (Float) fieldValue);
                    } else {
                        result.addProperty(name + "." + initName, (Float) fieldValue);
                    }
                }
            } else if (field.getType().getSimpleName().equals("List")) {
                String initName = field.getName();
                fieldValue = null;
                try {
                    fieldValue = field.get(serviceObject);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (null != fieldValue) {
                    // Gson converts the list with its default settings, e.g. a List holding 1 and
                    // 2 gives the array [1,2].
                    Gson gson = new Gson();
                    if (isRoot) //we are root
                    {
                        result.add(initName, gson.toJsonTree((List) fieldValue));
                    } else {
                        result.add(name + "." + initName, gson.toJsonTree((List) fieldValue));
                    }
                }
            } else if (field.getType().getSimpleName().equals("RecordingStatus")) {
                // The value's toString text is written, not a Gson form of the object.
                String initName = field.getName();
                fieldValue = null;
                try {
                    fieldValue = field.get(serviceObject);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (null != fieldValue) {
                    if (isRoot) //we are root
                    {
                        result.addProperty(initName, fieldValue.toString());
                    } else {
                        result.addProperty(name + "." + initName, fieldValue.toString());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Encodes a filter's JSON as one URL query value, so that characters such as &, #, + and %
     * in its values stay inside it; for example, {"a":"b&c"} gives %7B%22a%22%3A%22b%26c%22%7D.
     */
    public static String urlEncode(String text) {
        // URLEncoder uses form encoding, so a space becomes + rather than %20.
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * Prints a count line, then one line per declared field with its modifiers, simple type name
     * and name; for this class that is "1 fields:" and "private Object m_filterInstance".
     */
    public static <T> void inspect(Class<T> serviceObject) {
        Field[] fields = serviceObject.getDeclaredFields();
        System.out.printf("%d fields:%n", fields.length);

        for (Field f : fields) {
            System.out.printf("%s %s %s%n",
                    Modifier.toString(f.getModifiers()),
                    f.getType().getSimpleName(),
                    f.getName()
            );
        }
    }
}
