/*
 * Maps a row onto a dynamic proxy of a caller-supplied interface. When a mapper is first built,
 * inspectInterface pairs the @Key of each declared method with an extractor chosen by its return
 * type. process then reads every column into a map keyed by column name, and the proxy's Handler
 * answers each getter call from that map. Because the values are copied at once, the proxy stays
 * usable after the cursor moves on. Mappers are cached per interface.
 */
package com.drataro.jdbc.orm;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * InterfaceBasedResultSetMapperFactory maps a query result onto a proxy
 * implementing an interface-based view of the row
 *
 * public interface PersonView {
 *     @Key("name")
 *     public String getName();
 *     @Key("age")
 *     public Integer getAge();
 * }
 *
 * RowMapper<PersonView> mapper = RowMapperUtils.getRowMapper(PersonView.class);
 * jdbcTemplate.query("select 'Alice' as name, 18 as age", mapper);
 *
 */
class InterfaceBasedResultSetMapperFactory implements ResultSetMapperFactory {
    private BasicExtractors extractors = new BasicExtractors();
    private ConcurrentHashMap<Class, ResultSetMapper<?>> cache = new ConcurrentHashMap<Class, ResultSetMapper<?>>();
    
    @Override
    public <T>ResultSetMapper<T> create(final Class<T> clazz) {
        // The mapper and its inspection are built before putIfAbsent, so a racing thread may
        // inspect the interface too, but every caller gets the first stored mapper.
        if (!cache.containsKey(clazz)) {
            ResultSetMapper<T> result = new ResultSetMapper<T>() {
                List<ExtractionDescriptor> list = inspectInterface(clazz);
                @Override
                public T process(ResultSet rs) throws SQLException {
                    Map<String, Object> delegate = new HashMap<String, Object>();
                    for (ExtractionDescriptor desc : list) {
                        Key key = desc.getColumn();
                        // Methods that share a column name overwrite one another here, and the
                        // last descriptor's value wins. The key's required flag is not consulted,
                        // so any SQLException propagates.
                        delegate.put(key.value(), desc.getExtractor().get(rs, key));
                    }
                    // The interface must be visible from the class loader that loaded Key, or
                    // Proxy rejects it.
                    return (T) Proxy.newProxyInstance(Key.class.getClassLoader(), new Class[]{clazz}, new Handler(delegate));
                } 
            };
            cache.putIfAbsent(clazz, result);
        }
        return (ResultSetMapper<T>)cache.get(clazz);
    }
    
    private static class Handler implements InvocationHandler {
        Map<String, Object> delegate;
        public Handler(Map<String, Object> delegate) {
            this.delegate = delegate;
        }
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Object methods are matched by name only: toString prints the map, while hashCode and
            // equals use identity.
            if (method.getName().equals("toString")) {
                return "" + delegate;
            } 
            
            if (method.getName().equals("hashCode")) {
            		return System.identityHashCode(proxy);
            } 
            
            if (method.getName().equals("equals")) {
            		return proxy == args[0];
            }
            
            // Any other method looks up its own @Key column. A method inherited from a
            // superinterface was never inspected, so it returns null unless a declared method read
            // the same column.
            return delegate.get(getKey(method).value());
        }
    }
    
    private static Key getKey(Method method) {
        Key ann = method.getAnnotation(Key.class);
        if (ann == null) {
            throw new IllegalArgumentException(method + " is not marked by @Key annotation, please correct this and try again");
        }
        return ann;
    }
    
    private List<ExtractionDescriptor> inspectInterface(Class clazz) {
        // Throws at mapper construction unless the class is an interface, and getKey throws for
        // any declared method that lacks @Key.
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException(clazz + " must be an interface");
        } 
        List<ExtractionDescriptor> list = new ArrayList<ExtractionDescriptor>();
        for (Method method : clazz.getDeclaredMethods()) {
            Class<?> returnType = method.getReturnType();
            Key key = getKey(method);
            
            Extractor extractor = null;
            if (returnType.isEnum()) {
                extractor = new EnumExtractor(returnType);
            } else {
                extractor = extractors.get(returnType);
            }
            list.add(new ExtractionDescriptor(key, extractor));
        }
        return list;
    }
    
    private static class ExtractionDescriptor {
        Key column;
        Extractor extractor;
        
        public ExtractionDescriptor(Key column, Extractor extractor) {
            this.column = column;
            this.extractor = extractor;
        }
        
        public Extractor getExtractor() {
            return extractor;
        }
        
        public Key getColumn() {
            return column;
        }
        
    }
    
}
