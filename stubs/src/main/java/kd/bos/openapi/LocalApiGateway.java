// Stand-in for the platform's OpenAPI gateway: serves the controller's endpoints over HTTP on localhost.
package kd.bos.openapi;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.servicehelper.botp.ConvertMetaServiceHelper;
import kd.mpscmm.msbd.webapi.CommonConvertApiController;

public class LocalApiGateway {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static void main(String[] args) throws IOException {
        String rulesFile = args.length > 0 ? args[0] : "stubs/convert-rules.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        for (ConvertRuleElement rule : MAPPER.readValue(new File(rulesFile), ConvertRuleElement[].class)) {
            ConvertMetaServiceHelper.addRule(rule);
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        CommonConvertApiController controller = new CommonConvertApiController();
        Class<?> type = controller.getClass();
        String base = "/" + type.getAnnotation(ApiController.class).value() + "/" + type.getAnnotation(ApiMapping.class).value() + "/";
        System.out.println("Serving on http://localhost:" + port);
        for (Method method : type.getMethods()) {
            ApiPostMapping mapping = method.getAnnotation(ApiPostMapping.class);
            if (mapping != null) {
                server.createContext(base + mapping.value(), exchange -> serve(exchange, controller, method));
                System.out.println("  POST " + base + mapping.value());
            }
        }
        server.start();
    }

    /**
     * Answers every call with no access token check, unlike the platform's OpenAPI, which requires
     * a token for each call.
     */
    private static void serve(HttpExchange exchange, Object controller, Method method) throws IOException {
        int code = 200;
        byte[] body;
        try {
            Object request = MAPPER.readValue(exchange.getRequestBody(), method.getParameterTypes()[0]);
            body = MAPPER.writeValueAsBytes(method.invoke(controller, request));
        } catch (Exception e) {
            code = 400;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
