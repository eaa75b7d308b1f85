// A stand-in for the REST server that the client module talks to: this is its one generic
// in-memory store of JSON objects, keyed by collection path, with the actions the client calls.
package de.welmevan.stubs.coreserver;

import static de.welmevan.stubs.coreserver.CoreServer.JSON;
import static de.welmevan.stubs.coreserver.CoreServer.PREFIX;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import de.welmevan.stubs.coreserver.CoreServer.Request;
import de.welmevan.stubs.coreserver.CoreServer.Response;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every collection (a root rel, a variation type under a variation root, a "-list" rel under an
 * entity, or "permission-list" under a collection) is made on first use at
 * "&lt;parent path&gt;/&lt;rel&gt;"; its entities live at "&lt;collection path&gt;/&lt;id&gt;", ids counting up
 * over all collections. An entity's kind comes from the rel of the collection it was saved in
 * and decides which extra rels it carries. Other calls under an entity ("&lt;entity&gt;/&lt;rel&gt;")
 * are its actions.
 */
final class Store {

    static final List<String> ROOT_RELS = List.of("custom-parameter-definition-list", "task-execution-list",
        "modification-method-list", "modification-set-list", "credential-list", "file-list", "storage-location-list",
        "comparable-field-list", "matcher-list", "task-template-list", "connection-list", "environment-list",
        "application-model-list", "workflow-template-list", "task-stage-hook-list", "data-request-form-list",
        "classification-term-list", "external-tool-list", "data-reservation-list", "task-execution-report-list",
        "queued-task-execution-list", "permission-list", "scheduled-task-execution-list");

    /** Variation kinds: their types and the property of the entity holding the type. */
    static final Map<String, List<String>> VARIATIONS = Map.of("connection", List.of("oracle", "postgresql", "h2"),
        "external-tool", List.of("script", "command"), "task-template", List.of("copy", "compare"));
    static final Map<String, String> TYPE_PROPERTY = Map.of("connection", "databaseType",
        "external-tool", "externalToolType", "task-template", "taskTemplateType");

    private static final List<String> RULES = List.of("selection-rule-list", "exclude-rule-list", "mapping-rule-list",
        "extract-data-rule-list", "path-mapping-rule-list", "reduction-rule-list", "ignore-difference-rule-list",
        "column-exclude-rule-list", "column-specification-rule-list", "task-stage-hook-usage-list",
        "user-defined-primary-key-list");

    /** Per kind, the rels an entity carries besides the generic ones (child lists and actions). */
    static final Map<String, List<String>> RELS = Map.ofEntries(
        Map.entry("task-template", plus(RULES, "task-list", "backup-list", "task-execution-list", "execute", "check",
            "custom-parameter-list")),
        Map.entry("task", plus(RULES, "task-execution-list", "execute", "schedule", "update-properties",
            "update-last-execution-time", "source-target-pair-list", "active-modification-sets-list")),
        Map.entry("workflow-template", List.of("execute", "find", "schedule", "task-execution-list", "workflow-list",
            "custom-parameter-list")),
        Map.entry("workflow", List.of("execute", "schedule", "task-execution-list", "update-last-execution-time")),
        Map.entry("execution", List.of("stage-execution-list", "statement-execution-list", "report-list", "cancel",
            "restart", "resume", "progress", "stages", "cleanup")),
        Map.entry("execution-statement", List.of("stage-execution-list")),
        Map.entry("execution-step", List.of("execution-output-list")),
        Map.entry("execution-report", List.of("browse")),
        Map.entry("execution-output", List.of("content", "append")),
        Map.entry("file", List.of("download", "upload")),
        Map.entry("storage-location", List.of("check")),
        Map.entry("connection", List.of("exclude-rule-list", "reduction-rule-list")),
        Map.entry("application-model", List.of("version-list")),
        Map.entry("version", List.of("data-relation-rule-list", "reduction-rule-list", "column-exclude-rule-list",
            "column-specification-rule-list", "data-apply-rule-list", "classification-term-usage-list", "attribute-list",
            "user-defined-primary-key-list", "classification-term-relation-list")),
        Map.entry("backup", List.of("installed-application-backup-list")),
        Map.entry("modification-set", List.of("modification-rule-list")),
        Map.entry("reference", List.of("custom-parameter-list")),
        Map.entry("external-tool", List.of("custom-parameter-list")),
        Map.entry("queued-task-execution", List.of("approve")),
        Map.entry("environment", List.of("reference-list")),
        Map.entry("data-request-form", List.of("order", "request", "schedule", "find", "attribute-comparison-filter-list",
            "task-execution-list")),
        Map.entry("data-reservation", List.of("data-reservation-entry-list")));

    /** Actions under an entity whose names end in "-list" but that are no collections. */
    private static final Set<String> LIST_ACTIONS = Set.of("referenced-by-list", "active-modification-sets-list");
    private static final String EXPORT_VARIABLES = "{?includeChildren,includeDependentObjects,includeDependentObjectsChildren,type}";

    private final String origin;
    private final Map<String, Coll> colls = new HashMap<>();
    private final Map<String, Entity> entities = new LinkedHashMap<>();
    private final Map<Long, String> ids = new HashMap<>();
    private long sequence;
    private LocalDateTime lastStamp = LocalDateTime.MIN;

    private static final class Coll {
        final String kind;
        final String type;
        final Set<String> members = new LinkedHashSet<>();

        Coll(String kind, String type) {
            this.kind = kind;
            this.type = type;
        }
    }

    private static final class Entity {
        final String kind;
        ObjectNode data;
        byte[] content = new byte[0];

        Entity(String kind, ObjectNode data) {
            this.kind = kind;
            this.data = data;
        }
    }

    Store(String origin) {
        this.origin = origin;
    }

    ObjectNode root() {
        ObjectNode root = JSON.createObjectNode();
        ObjectNode links = root.putObject("_links");
        link(links, "self", origin + PREFIX);
        ROOT_RELS.forEach(rel -> link(links, rel, origin + PREFIX + "/" + rel));
        return root;
    }

    boolean exists(String url) {
        try {
            return entities.containsKey(path(url));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    Response findById(long id, String className) {
        String path = ids.get(id);
        if (path == null || className != null && !kindOfClass(className).equals(entities.get(path).kind)) {
            return Response.error(404, "No " + className + " with id " + id);
        }
        return Response.json(200, repr(path));
    }

    Response handle(Request request) {
        String path = request.path;
        if (entities.containsKey(path)) {
            return entityCall(request, path);
        }
        String variation = VARIATIONS.keySet().stream().filter(v -> path.equals(PREFIX + "/" + v + "-list")).findFirst().orElse(null);
        if (variation != null) {
            return Response.json(200, variationRoot(path, variation));
        }
        Coll coll = collection(path);
        if (coll != null) {
            return collectionCall(request, path, coll);
        }
        int i = path.lastIndexOf('/');
        String parent = path.substring(0, i);
        String action = path.substring(i + 1);
        if (entities.containsKey(parent)) {
            return action(request, parent, action);
        }
        if (action.equals("create") && collection(parent) != null) {
            return Response.json(200, newObject(parent));
        }
        return Response.error(404, "Not found: " + path);
    }

    private ObjectNode variationRoot(String path, String variation) {
        ObjectNode root = JSON.createObjectNode();
        ObjectNode links = root.putObject("_links");
        ObjectNode names = root.putObject("linkDisplayNames");
        link(links, "self", origin + path);
        for (String type : VARIATIONS.get(variation)) {
            links.putObject(type + "-list").put("href", origin + path + "/" + type).put("name", type);
            names.put(type + "-list", type);
        }
        return root;
    }

    /**
     * The collection at the path, made on first use when the path names one.
     */
    private Coll collection(String path) {
        Coll coll = colls.get(path);
        int i = path.lastIndexOf('/');
        if (coll != null || i < 0) {
            return coll;
        }
        String parent = path.substring(0, i);
        String rel = path.substring(i + 1);
        String kind = null;
        String type = null;
        if (parent.equals(PREFIX) && ROOT_RELS.contains(rel) && !VARIATIONS.containsKey(kindOf(rel))) {
            kind = rel.equals("permission-list") ? "global-permission" : kindOf(rel);
        } else if (parent.startsWith(PREFIX + "/") && VARIATIONS.getOrDefault(kindOf(parent.substring(PREFIX.length() + 1)), List.of()).contains(rel)
            && parent.indexOf('/', PREFIX.length() + 1) < 0) {
            kind = kindOf(parent.substring(PREFIX.length() + 1));
            type = rel;
        } else if (entities.containsKey(parent) && rel.endsWith("-list") && !LIST_ACTIONS.contains(rel)) {
            kind = kindOf(rel);
        } else if (rel.equals("permission-list") && !entities.containsKey(parent) && collection(parent) != null) {
            kind = "permission";
        }
        if (kind == null) {
            return null;
        }
        coll = new Coll(kind, type);
        colls.put(path, coll);
        return coll;
    }

    private Response collectionCall(Request request, String path, Coll coll) {
        switch (request.method) {
            case "GET":
                return Response.json(200, page(path, coll.members, request.query, true));
            case "POST":
                return Response.json(201, repr(save(path, (ObjectNode) request.json())));
            case "PUT":
                // custom-parameter-list: a usage sent again (same self) replaces the stored one
                String self = request.json().path("_links").path("self").path("href").asText(null);
                if (self != null && coll.members.contains(path(self))) {
                    return update(request, path(self));
                }
                return Response.json(200, repr(save(path, (ObjectNode) request.json())));
            default:
                return Response.error(405, request.method + " not allowed on " + path);
        }
    }

    private Response entityCall(Request request, String path) {
        switch (request.method) {
            case "GET":
                return Response.json(200, repr(path));
            case "PUT":
                return update(request, path);
            case "DELETE":
                delete(path);
                return Response.empty();
            default:
                return Response.error(405, request.method + " not allowed on " + path);
        }
    }

    /**
     * Stores a new entity in the collection (kind and variation type from the collection) and
     * returns its path.
     */
    private String save(String collPath, ObjectNode data) {
        Coll coll = collection(collPath);
        clean(data);
        if (coll.type != null && !data.hasNonNull(TYPE_PROPERTY.get(coll.kind))) {
            data.put(TYPE_PROPERTY.get(coll.kind), coll.type);
        }
        data.put("lastUpdated", stamp());
        long id = ++sequence;
        String path = collPath + "/" + id;
        entities.put(path, new Entity(coll.kind, data));
        ids.put(id, path);
        coll.members.add(path);
        return path;
    }

    /**
     * Replaces the stored data unless the sent lastUpdated differs from the stored one: then 412
     * with the stored copy and a validation message.
     */
    private Response update(Request request, String path) {
        Entity entity = entities.get(path);
        ObjectNode data = (ObjectNode) request.json();
        JsonNode sent = data.get("lastUpdated");
        if (sent != null && sent.isTextual() && !sameTime(sent.asText(), entity.data.path("lastUpdated").asText())) {
            ObjectNode stored = repr(path);
            stored.putArray("_validation").addObject().put("property", "lastUpdated").put("reason", "INVALID")
                .put("message", "changed on the server at " + entity.data.path("lastUpdated").asText() + ", sent copy is of " + sent.asText());
            return Response.json(412, stored);
        }
        entity.data = clean(data).put("lastUpdated", stamp());
        return Response.json(200, repr(path));
    }

    private void delete(String path) {
        String below = path + "/";
        entities.keySet().removeIf(p -> p.equals(path) || p.startsWith(below));
        ids.values().removeIf(p -> p.equals(path) || p.startsWith(below));
        colls.keySet().removeIf(p -> p.startsWith(below));
        colls.values().forEach(c -> c.members.removeIf(p -> !entities.containsKey(p)));
    }

    private ObjectNode newObject(String collPath) {
        Coll coll = collection(collPath);
        ObjectNode object = JSON.createObjectNode();
        if (coll.type != null) {
            object.put(TYPE_PROPERTY.get(coll.kind), coll.type);
        }
        link(object.putObject("_links"), "save", origin + collPath);
        return object;
    }

    /**
     * The entity with self, update, serialize, export, referenced-by-list, permission-list and its
     * kind's rels.
     */
    private ObjectNode repr(String path) {
        Entity entity = entities.get(path);
        ObjectNode object = entity.data.deepCopy();
        ObjectNode links = object.putObject("_links");
        String href = origin + path;
        link(links, "self", href);
        link(links, "update", href);
        link(links, "serialize", href + "/serialize");
        if (entity.kind.equals("execution")) {
            link(links, "export", href + "/export");
        } else {
            links.putObject("export").put("href", href + "/export" + EXPORT_VARIABLES).put("templated", true);
        }
        link(links, "referenced-by-list", href + "/referenced-by-list");
        link(links, "permission-list", href + "/permission-list");
        RELS.getOrDefault(entity.kind, List.of()).forEach(rel -> link(links, rel, href + "/" + rel));
        return object;
    }

    /**
     * One page (query size, page, search) of the entities at the paths, with self, create and
     * permission-list links when it is a collection.
     */
    private ObjectNode page(String path, Collection<String> members, Map<String, String> query, boolean collection) {
        String search = query.getOrDefault("search", "").toLowerCase();
        List<String> found = members.stream()
            .filter(p -> search.isEmpty() || anyValue(entities.get(p).data, v -> v.asText().toLowerCase().contains(search)))
            .collect(Collectors.toList());
        // a request that asks for no page gets the whole collection as its one page
        boolean paged = query.containsKey("size") || query.containsKey("page");
        int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : paged ? 20 : Math.max(1, found.size());
        int number = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 0;
        ObjectNode page = JSON.createObjectNode();
        List<String> slice = found.subList(Math.min(found.size(), number * size), Math.min(found.size(), (number + 1) * size));
        if (!slice.isEmpty()) {
            ArrayNode content = page.putObject("_embedded").putArray("content");
            slice.forEach(p -> content.add(repr(p)));
        }
        ObjectNode links = page.putObject("_links");
        link(links, "self", origin + path);
        if (collection) {
            link(links, "create", origin + path + "/create");
            link(links, "permission-list", origin + path + "/permission-list");
        }
        page.putObject("page").put("size", size).put("totalElements", found.size())
            .put("totalPages", (found.size() + size - 1) / size).put("number", number);
        return page;
    }

    private Response action(Request request, String path, String action) {
        Entity entity = entities.get(path);
        String method = request.method;
        switch (action + " " + method) {
            case "serialize GET":
                return Response.text("application/json", entity.data.toPrettyString());
            case "export GET":
                return export(path, !entity.kind.equals("execution") ? request.query : Map.of("includeChildren", "true"));
            case "referenced-by-list GET":
                String href = origin + path;
                List<String> referencing = entities.keySet().stream()
                    .filter(p -> !p.equals(path) && anyValue(entities.get(p).data, v -> v.isTextual() && v.asText().equals(href))).collect(Collectors.toList());
                return Response.json(200, page(path + "/referenced-by-list", referencing, request.query, false));
            case "execute POST":
                return Response.json(200, repr(execute(path, request.json(), request.user)));
            case "order POST":
                return Response.json(200, repr(execute(path, withAllStages(request.json()), request.user)));
            case "request POST":
                ObjectNode queued = JSON.createObjectNode().put("dataRequestForm", origin + path).put("orderTime", now())
                    .put("status", "WAITING_FOR_APPROVAL").put("orderedBy", request.user);
                queued.set("parameters", request.json().path("parameters").isArray() ? request.json().get("parameters") : JSON.createArrayNode());
                return Response.json(200, repr(save(PREFIX + "/queued-task-execution-list", queued)));
            case "approve POST":
                return Response.json(200, repr(approve(path, request)));
            case "schedule POST":
                return schedule(path, request);
            case "cancel DELETE":
                entity.data.put("status", "CANCELED").put("cancelRequested", true).put("endTime", now());
                return Response.empty();
            case "restart POST":
                entity.data.put("status", "RUNNING").put("startTime", now()).put("cancelRequested", false).putNull("endTime");
                return Response.json(200, repr(path));
            case "resume POST":
                entity.data.put("status", "RUNNING").put("cancelRequested", false).putNull("endTime")
                    .set("completedStages", request.json().path("stages"));
                return Response.json(200, repr(path));
            case "progress POST":
                entity.data.put("currentProgress", request.json().path("progress").asInt())
                    .put("currentProgressMessage", request.json().path("message").asText(null));
                return Response.empty();
            case "progress DELETE":
                entity.data.putNull("currentProgress").putNull("currentProgressMessage");
                return Response.empty();
            case "stages GET":
                ObjectNode stages = JSON.createObjectNode();
                stages.set("stages", entity.data.path("stages"));
                return Response.json(200, stages);
            case "cleanup DELETE":
                entity.data.put("workingDirectorySize", 0).put("cleanedUp", true);
                return Response.empty();
            case "check POST":
                if (entity.kind.equals("storage-location")) {
                    // the verdict on the posted copy, unsaved edits included
                    boolean named = !request.json().path("displayName").asText("").isBlank();
                    ObjectNode verdict = JSON.createObjectNode().put("reason", named ? "VALID" : "EMPTY")
                        .put("message", named ? "check passed for " + origin + path : "display name is empty");
                    return Response.json(200, named ? verdict : verdict.put("property", "displayName"));
                }
                String environment = request.query.get("environment");
                boolean valid = environment == null || exists(environment);
                return Response.json(200, JSON.createObjectNode().put("reason", valid ? "VALID" : "NOT_FOUND")
                    .put("message", valid ? "check passed for " + origin + path : "no environment at " + environment));
            case "update-properties POST":
                request.json().path("parameters").forEach(p -> setParameter(entity.data, p));
                entity.data.put("lastUpdated", stamp());
                return Response.json(200, repr(path));
            case "update-last-execution-time PUT":
                entity.data.put("lastExecutionTime", now());
                return Response.empty();
            case "active-modification-sets-list POST":
                List<String> sets = new ArrayList<>();
                request.json().path("modificationSets").forEach(u -> {
                    if (exists(u.asText())) {
                        sets.add(path(u.asText()));
                    }
                });
                return Response.json(200, page(path + "/" + action, sets, Map.of(), false));
            case "find GET":
            case "find POST":
                return Response.json(200, find(path, request.json()));
            case "download GET":
            case "content GET":
                return new Response(200, "text/plain;charset=UTF-8", entity.content);
            case "upload POST":
                entity.content = filePart(request);
                return Response.text("text/plain", "uploaded " + entity.content.length + " bytes");
            case "content PUT":
            case "content POST":
                entity.content = request.body;
                return Response.empty();
            case "append POST":
                entity.content = (new String(entity.content, StandardCharsets.UTF_8) + request.text()).getBytes(StandardCharsets.UTF_8);
                return Response.empty();
            case "browse GET":
                return Response.json(200, browse(entity.data));
            default:
                return Response.error(404, "No action " + method + " " + action + " on " + path);
        }
    }

    /**
     * Makes an execution of the entity from an ExecutionInfo body, in the entity's
     * task-execution-list and the root one, with one stage execution per named stage.
     */
    private String execute(String target, JsonNode info, String user) {
        Entity entity = entities.get(target);
        ObjectNode execution = JSON.createObjectNode().put("startTime", now()).put("status", "RUNNING").put("startedBy", user)
            .put("executableName", entity.data.path("displayName").asText(entity.kind)).put("executablePath", origin + target)
            .put("workingDirectorySize", 0).put("duration", 0).put("cancelRequested", false);
        execution.set("stages", info.path("stages").isArray() ? info.get("stages") : JSON.createArrayNode());
        execution.set("parameters", info.path("parameters").isArray() ? info.get("parameters") : JSON.createArrayNode());
        if (info.hasNonNull("credentials")) {
            execution.set("credentials", info.get("credentials"));
        }
        String path = save(target + "/task-execution-list", execution);
        collection(PREFIX + "/task-execution-list").members.add(path);
        for (JsonNode stage : execution.get("stages")) {
            if (!stage.asText().equals("*")) {
                save(path + "/stage-execution-list", JSON.createObjectNode().put("displayName", stage.asText())
                    .put("status", "RUNNING").put("startTime", now()));
            }
        }
        return path;
    }

    private static JsonNode withAllStages(JsonNode payload) {
        ObjectNode info = JSON.createObjectNode();
        info.putArray("stages").add("*");
        info.set("parameters", payload.path("parameters"));
        return info;
    }

    /**
     * Runs the queued execution's form with its parameters, overridden by those sent, and marks
     * it started.
     */
    private String approve(String path, Request request) {
        ObjectNode queued = entities.get(path).data;
        request.json().path("parameters").forEach(p -> setParameter(queued, p));
        String form = queued.path("dataRequestForm").asText();
        String execution = execute(exists(form) ? path(form) : path, withAllStages(queued), request.user);
        queued.put("startTime", now()).put("execution", origin + execution);
        return execution;
    }

    private Response schedule(String path, Request request) {
        String startAt = request.query.get("startAt");
        String cron = request.query.get("cronExpression");
        if (startAt == null && cron == null) {
            return Response.error(400, "startAt or cronExpression needed");
        }
        Entity entity = entities.get(path);
        ObjectNode scheduled = JSON.createObjectNode().put("startTime", startAt).put("startedBy", request.user)
            .put("executableName", entity.data.path("displayName").asText(entity.kind)).put("executablePath", origin + path)
            .put("cronExpression", cron).put("lastSchedulingStatus", "NOT_TRIGGERED").put("lastFailedExecutionReasonStatus", 0);
        if (request.json().path("parameters").isArray()) {
            scheduled.set("parameters", request.json().get("parameters"));
        }
        save(PREFIX + "/scheduled-task-execution-list", scheduled);
        return Response.empty();
    }

    /**
     * A data request form gives the attribute comparisons of its filters; anything else (workflow
     * template) one lookup result per posted attribute comparison.
     */
    private ObjectNode find(String path, JsonNode body) {
        ArrayNode results = JSON.createArrayNode();
        if (entities.get(path).kind.equals("data-request-form")) {
            Coll filters = collection(path + "/attribute-comparison-filter-list");
            filters.members.forEach(f -> entities.get(f).data.path("attributeComparisons").forEach(results::add));
        } else {
            for (JsonNode comparison : body) {
                ObjectNode result = results.addObject().put("classificationTerm", comparison.path("classificationTerm").asText(null));
                result.putArray("classificationTermValues").add(comparison.path("value").asText(null));
                ObjectNode entry = result.putArray("attributeEntries").addObject().put("attribute", comparison.path("attribute").asText(null));
                entry.putArray("values").add(comparison.path("value").asText(null));
            }
        }
        ObjectNode page = JSON.createObjectNode();
        if (results.size() > 0) {
            page.putObject("_embedded").set("content", results);
        }
        link(page.putObject("_links"), "self", origin + path + "/find");
        page.putObject("page").put("size", results.size()).put("totalElements", results.size()).put("totalPages", 1).put("number", 0);
        return page;
    }

    private static ObjectNode browse(ObjectNode report) {
        ObjectNode result = JSON.createObjectNode().put("sqlQuery", report.path("sqlQuery").asText(null));
        JsonNode columns = report.path("columnInformation").isArray() ? report.get("columnInformation") : JSON.createArrayNode();
        result.put("columnNumbers", columns.size()).set("columnInformation", columns);
        result.set("data", report.path("data").isArray() ? report.get("data") : JSON.createArrayNode());
        return result;
    }

    /**
     * JSON of the entity, with the entities below it (includeChildren), the entities it refers to
     * (includeDependentObjects) and theirs below them (includeDependentObjectsChildren).
     */
    private Response export(String path, Map<String, String> query) {
        Set<String> paths = new LinkedHashSet<>(List.of(path));
        if (Boolean.parseBoolean(query.get("includeChildren"))) {
            paths.addAll(below(path));
        }
        if (Boolean.parseBoolean(query.get("includeDependentObjects"))) {
            for (String p : new ArrayList<>(paths)) {
                for (String dependent : urls(entities.get(p).data)) {
                    paths.add(dependent);
                    if (Boolean.parseBoolean(query.get("includeDependentObjectsChildren"))) {
                        paths.addAll(below(dependent));
                    }
                }
            }
        }
        ObjectNode export = JSON.createObjectNode().put("type", query.get("type"));
        ArrayNode objects = export.putArray("objects");
        paths.forEach(p -> objects.add(repr(p)));
        try {
            return new Response(200, "application/json", JSON.writeValueAsBytes(export));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private List<String> below(String path) {
        return entities.keySet().stream().filter(p -> p.startsWith(path + "/")).collect(Collectors.toList());
    }

    /** Paths of the stored entities whose URLs appear as values in the data. */
    private List<String> urls(JsonNode data) {
        List<String> found = new ArrayList<>();
        if (data.isTextual() && data.asText().startsWith(origin) && exists(data.asText())) {
            found.add(path(data.asText()));
        }
        data.forEach(child -> found.addAll(urls(child)));
        return found;
    }

    /** The content of the multipart part "file", or the whole body when it is not multipart. */
    private static byte[] filePart(Request request) {
        String type = request.contentType == null ? "" : request.contentType;
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) {
            return request.body;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"file\"")) {
                String content = part.substring(headerEnd + 4);
                return (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content)
                    .getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return new byte[0];
    }

    /** Sets (or adds) the parameter of the same name in the object's parameters. */
    private static void setParameter(ObjectNode object, JsonNode parameter) {
        ArrayNode parameters = object.path("parameters").isArray() ? (ArrayNode) object.get("parameters") : object.putArray("parameters");
        for (Iterator<JsonNode> it = parameters.iterator(); it.hasNext();) {
            if (it.next().path("name").asText().equals(parameter.path("name").asText())) {
                it.remove();
            }
        }
        parameters.add(parameter);
    }

    /** Drops what the server adds (links, "_" properties) from what a client sent. */
    private static ObjectNode clean(ObjectNode data) {
        data.remove("links");
        List<String> drop = new ArrayList<>();
        data.fieldNames().forEachRemaining(n -> {
            if (n.startsWith("_")) {
                drop.add(n);
            }
        });
        data.remove(drop);
        return data;
    }

    /** Whether a value anywhere in the node passes the test. */
    private static boolean anyValue(JsonNode node, Predicate<JsonNode> test) {
        if (node.isValueNode()) {
            return test.test(node);
        }
        for (JsonNode child : node) {
            if (anyValue(child, test)) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameTime(String a, String b) {
        try {
            return LocalDateTime.parse(a).equals(LocalDateTime.parse(b));
        } catch (DateTimeParseException e) {
            return a.equals(b);
        }
    }

    /** A lastUpdated value later than every earlier one. */
    private String stamp() {
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MILLIS);
        lastStamp = now.isAfter(lastStamp) ? now : lastStamp.plus(1, ChronoUnit.MILLIS);
        return lastStamp.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    private static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.MILLIS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    private static String path(String url) {
        String path = URI.create(url.replace(" ", "%20")).getPath();
        return path != null && path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private static void link(ObjectNode links, String rel, String href) {
        links.putObject(rel).put("href", href);
    }

    /** The rel's kind, e.g. "task-execution-list" gives "execution" (the resource class name). */
    static String kindOf(String rel) {
        String kind = rel.endsWith("-list") ? rel.substring(0, rel.length() - 5) : rel;
        switch (kind) {
            case "task-execution":
                return "execution";
            case "stage-execution":
                return "execution-step";
            case "statement-execution":
                return "execution-statement";
            case "report":
                return "execution-report";
            case "custom-parameter":
                return "custom-parameter-usage";
            case "source-target-pair":
                return "source-target-reference-pair";
            default:
                return kind;
        }
    }

    /** "de.x.TaskTemplateResource" gives "task-template". */
    private static String kindOfClass(String className) {
        String name = className.substring(className.lastIndexOf('.') + 1).replaceAll("Resource$", "");
        return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase();
    }

    private static List<String> plus(List<String> list, String... more) {
        return Stream.concat(list.stream(), Stream.of(more)).collect(Collectors.toList());
    }
}
