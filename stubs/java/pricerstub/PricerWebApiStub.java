/*
 * STAND-IN for the lender's pricer web API (Utilities.URL), which can't be had here.
 * A small HTTP server on a free port of 127.0.0.1, started in-process by the tests and by the
 * README's start command. Its users, zip codes and rate sheet come from pricer-stub-data.json beside
 * it, or from the file that the system property pricer.stub.data names; saved scenarios and
 * submitted requests live in memory. Answers are computed from that data and the request.
 */
package pricerstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PricerWebApiStub
{
    private static final BigDecimal PAR = new BigDecimal("100");

    private final HttpServer server;
    private final JSONObject data;
    private final Set<String> runs = new HashSet<String>();
    private final List<JSONObject> savedScenarios = new ArrayList<JSONObject>();
    /** The scenarios posted to submitrequest, in order. */
    public final List<JSONObject> submittedRequests = Collections.synchronizedList(new ArrayList<JSONObject>());

    private PricerWebApiStub(JSONObject data) throws IOException
    {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PricerWebApiStub start() throws Exception
    {
        String file = System.getProperty("pricer.stub.data");
        InputStream in = file != null ? Files.newInputStream(Paths.get(file))
                : PricerWebApiStub.class.getResourceAsStream("/pricer-stub-data.json");
        try
        {
            return new PricerWebApiStub(new JSONObject(new String(readAll(in), StandardCharsets.UTF_8)));
        }
        finally
        {
            in.close();
        }
    }

    /** What Utilities.URL is set to. */
    public String baseUrl()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/pricerwebapi/";
    }

    public void stop()
    {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String answer;
        try
        {
            synchronized (this)
            {
                answer = answer(name, query, body);
            }
        }
        catch (Exception e)
        {
            answer = null;
        }
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String answer(String name, Map<String, String> query, String body) throws Exception
    {
        switch (name)
        {
            case "getcitycountystate":
                for (JSONObject zip : objects(data.getJSONArray("zips")))
                {
                    if (zip.getString("zip").equals(query.get("zip")))
                    {
                        return new JSONObject().put("str1", zip.getString("city"))
                                .put("str2", zip.getString("county")).put("str3", zip.getString("state")).toString();
                    }
                }
                return "{}";
            case "isvaliduser":
                JSONObject credential = new JSONObject(body);
                for (JSONObject user : objects(data.getJSONArray("users")))
                {
                    if (user.getString("companyId").equals(credential.optString("CompanyId"))
                            && user.getString("userName").equalsIgnoreCase(credential.optString("UserName"))
                            && user.getString("password").equals(credential.optString("Password")))
                    {
                        return user.getString("userId");
                    }
                }
                return "-1";
            case "getsavedscenarios":
                JSONArray list = new JSONArray();
                for (JSONObject saved : savedScenarios)
                {
                    list.put(new JSONObject().put("scenarioID", saved.getString("scenarioID"))
                            .put("scenarioName", saved.getString("scenarioName"))
                            .put("runDateTime", saved.getString("runDateTime"))
                            .put("productName", saved.getString("productName"))
                            .put("runType", saved.getString("runType")));
                }
                return list.toString();
            case "getlockperiodsbyuserid":
                return data.getJSONArray("lockPeriods").toString();
            case "getsavedscenariobyid":
                JSONObject saved = savedScenario(query.get("savedscenarioid"));
                return saved == null ? null : new JSONObject().put("arrayLockPeriods", data.getJSONArray("lockPeriods"))
                        .put("loandata", asText(saved.getJSONObject("loandata"))).toString();
            case "getrunhistorybyscenarioid":
                return runHistory(savedScenario(query.get("savedscenarioid")));
            case "runpricer":
                return runPricer(new JSONObject(body));
            case "getpricingproductdetails":
                return runs.contains(query.get("runguid")) ? productDetails(query.get("productid")) : null;
            case "savescenario":
                return saveScenario(new JSONObject(body));
            case "submitrequest":
                submittedRequests.add(new JSONObject(body));
                return String.valueOf(submittedRequests.size());
            default:
                return null;
        }
    }

    /** Each product priced at the asked lock period (the shortest where none is asked), at the row nearest to par. */
    private String runPricer(JSONObject scenario) throws Exception
    {
        String lockPeriod = scenario.optString("DropDownList_LockPeriod");
        if (!lockPeriods().contains(lockPeriod))
        {
            lockPeriod = lockPeriods().get(0);
            for (String period : lockPeriods())
            {
                if (Integer.parseInt(period) < Integer.parseInt(lockPeriod))
                {
                    lockPeriod = period;
                }
            }
        }
        String runGUID = UUID.randomUUID().toString();
        runs.add(runGUID);

        BigDecimal loanAmount = amount(scenario.optString("TextBox_BaseLoanAmount"));
        if (loanAmount.signum() == 0)
        {
            loanAmount = amount(scenario.optString("TextBox_NoteLoanAmount"));
        }
        int term = amount(scenario.optString("TextBox_Fixed")).intValue();
        JSONArray categories = new JSONArray();
        for (JSONObject category : objects(data.getJSONArray("categories")))
        {
            JSONArray products = new JSONArray();
            for (JSONObject product : objects(category.getJSONArray("products")))
            {
                JSONObject best = null;
                for (JSONObject row : priceRows(product, lockPeriod))
                {
                    if (best == null || distanceFromPar(row).compareTo(distanceFromPar(best)) < 0)
                    {
                        best = row;
                    }
                }
                BigDecimal rate = new BigDecimal(best.getString("fullyAdjustedRate"));
                products.put(new JSONObject()
                        .put("productID", product.getString("productID"))
                        .put("runGUID", runGUID)
                        .put("investorName", product.getString("investorName"))
                        .put("productName", product.getString("productName"))
                        .put("rate", new DecimalFormat("#.000").format(rate) + "%")
                        .put("points", new DecimalFormat("0.000").format(PAR.subtract(new BigDecimal(best.getString("fullyAdjustedPrice")))))
                        .put("payment", new DecimalFormat("#,##0.00").format(payment(loanAmount, rate, term > 0 ? term : product.getInt("termMonths"))))
                        .put("lockPeriod", lockPeriod));
            }
            categories.put(new JSONObject().put("categoryName", category.getString("categoryName")).put("products", products));
        }
        return categories.toString();
    }

    private String productDetails(String productID) throws Exception
    {
        for (JSONObject category : objects(data.getJSONArray("categories")))
        {
            for (JSONObject product : objects(category.getJSONArray("products")))
            {
                if (product.getString("productID").equals(productID))
                {
                    JSONArray lockPeriods = new JSONArray();
                    for (String lockPeriod : lockPeriods())
                    {
                        lockPeriods.put(new JSONObject().put("buySideLockPeriod", lockPeriod)
                                .put("buySidePrices", new JSONArray(priceRows(product, lockPeriod))));
                    }
                    return new JSONObject()
                            .put("llpaCap", data.get("llpaCap"))
                            .put("maxPriceCap", data.get("maxPriceCap"))
                            .put("servicingReleasePremiumPercent", data.get("servicingReleasePremiumPercent"))
                            .put("rateAdjustments", product.getJSONArray("rateAdjustments"))
                            .put("llpAs", product.getJSONArray("llpAs"))
                            .put("otherAdjustments", product.getJSONArray("otherAdjustments"))
                            .put("lockPeriods", lockPeriods).toString();
                }
            }
        }
        return null;
    }

    /** The product's rate sheet at one lock period: the fully adjusted rate is the base rate plus the rate
     *  adjustments, the fully adjusted price the base price less the LLPAs and other adjustments. */
    private static List<JSONObject> priceRows(JSONObject product, String lockPeriod) throws Exception
    {
        BigDecimal rateAdjustment = sum(product.getJSONArray("rateAdjustments"));
        BigDecimal priceAdjustment = sum(product.getJSONArray("llpAs")).add(sum(product.getJSONArray("otherAdjustments")));
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject rate : objects(product.getJSONArray("rates")))
        {
            BigDecimal basePrice = new BigDecimal(rate.getJSONObject("prices").getString(lockPeriod));
            rows.add(new JSONObject()
                    .put("baseRate", rate.getString("baseRate"))
                    .put("basePrice", basePrice.toPlainString())
                    .put("fullyAdjustedRate", new BigDecimal(rate.getString("baseRate")).add(rateAdjustment).toPlainString())
                    .put("fullyAdjustedPrice", basePrice.subtract(priceAdjustment).toPlainString()));
        }
        return rows;
    }

    private String saveScenario(JSONObject scenario) throws Exception
    {
        String id = String.valueOf(savedScenarios.size() + 1);
        String name = scenario.optString("HiddenField5");
        if (name.isEmpty())
        {
            name = "Scenario " + id;
            scenario.put("HiddenField5", name);
        }
        savedScenarios.add(new JSONObject().put("scenarioID", id).put("scenarioName", name)
                .put("runDateTime", new SimpleDateFormat("M/d/yyyy h:mm a").format(Calendar.getInstance().getTime()))
                .put("productName", scenario.optString("hidden_product_name"))
                .put("runType", "Saved")
                .put("savedAt", Calendar.getInstance().getTimeInMillis())
                .put("loandata", scenario));
        return id;
    }

    private static String runHistory(JSONObject saved) throws Exception
    {
        if (saved == null)
        {
            return null;
        }
        JSONObject scenario = saved.getJSONObject("loandata");
        Calendar expires = Calendar.getInstance();
        expires.setTimeInMillis(saved.getLong("savedAt"));
        expires.add(Calendar.DAY_OF_MONTH, (int) amount(scenario.optString("hidden_product_lock_period")).longValue());
        return new JSONArray().put(new JSONObject()
                .put("saveddatetime", saved.getString("runDateTime"))
                .put("pricingproduct", scenario.optString("hidden_product_name"))
                .put("rate", scenario.optString("hidden_product_rate"))
                .put("points", scenario.optString("hidden_product_points"))
                .put("expires", new SimpleDateFormat("M/d/yyyy").format(expires.getTime()))
                .put("json", asText(scenario))).toString();
    }

    /** JSON sent as text inside JSON: unescaped slashes, as the app unwraps such text only once. */
    private static String asText(JSONObject json)
    {
        return json.toString().replace("\\/", "/");
    }

    private JSONObject savedScenario(String id) throws Exception
    {
        for (JSONObject saved : savedScenarios)
        {
            if (saved.getString("scenarioID").equals(id))
            {
                return saved;
            }
        }
        return null;
    }

    /** The monthly payment that pays off the amount over the term at the yearly rate (percent). */
    static BigDecimal payment(BigDecimal amount, BigDecimal yearlyRate, int months)
    {
        double monthlyRate = yearlyRate.doubleValue() / 1200.0;
        double payment = monthlyRate == 0 ? amount.doubleValue() / months
                : amount.doubleValue() * monthlyRate / (1 - Math.pow(1 + monthlyRate, -months));
        return new BigDecimal(payment, MathContext.DECIMAL64).setScale(2, RoundingMode.HALF_UP);
    }

    private List<String> lockPeriods() throws Exception
    {
        List<String> periods = new ArrayList<String>();
        JSONArray array = data.getJSONArray("lockPeriods");
        for (int i = 0; i < array.length(); i++)
        {
            periods.add(array.getString(i));
        }
        return periods;
    }

    private static BigDecimal distanceFromPar(JSONObject row) throws Exception
    {
        return new BigDecimal(row.getString("fullyAdjustedPrice")).subtract(PAR).abs();
    }

    private static BigDecimal sum(JSONArray adjustments) throws Exception
    {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject adjustment : objects(adjustments))
        {
            total = total.add(new BigDecimal(adjustment.getString("percent")));
        }
        return total;
    }

    private static BigDecimal amount(String text)
    {
        try
        {
            return new BigDecimal(text.replace("$", "").replace(",", "").replace("%", "").trim());
        }
        catch (NumberFormatException e)
        {
            return BigDecimal.ZERO;
        }
    }

    private static List<JSONObject> objects(JSONArray array) throws Exception
    {
        List<JSONObject> objects = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++)
        {
            objects.add(array.getJSONObject(i));
        }
        return objects;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException
    {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null)
        {
            for (String pair : rawQuery.split("&"))
            {
                int equals = pair.indexOf('=');
                if (equals > 0)
                {
                    query.put(pair.substring(0, equals).toLowerCase(), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int length; (length = in.read(buffer)) != -1; )
        {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }
}
