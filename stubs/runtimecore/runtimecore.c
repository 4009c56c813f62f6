/*
 * Stand-in for the map engine's native libraries (libruntimecore, libruntimecore_kotlin), which
 * cannot be had. android-prep.sh builds this file into both. It serves, as plain exported JNI
 * functions, only the `native` methods of com.sytenix.internal.jni.Core* that the app's map jobs
 * reach, with real state: objects behind handles with reference counts and stable instance ids,
 * points, envelopes and polygons in WGS84 / Web Mercator, a map view that keeps its size, centre,
 * scale and rotation and turns screen points into map points, graphics overlays hit-tested for
 * identify, and coordinate formatting. It draws nothing and fetches nothing. Licence calls
 * always answer Invalid and store nothing.
 *
 * Conventions: a handle is an Obj*; each handle handed to Java holds one reference, given back by
 * the wrapper's nativeDestroy. Strings go to Java as UTF-8 byte[]. Enum values are read from the
 * Java enums by name (EV), so the numbering of the wrappers is never copied here. Tasks are done
 * when made; a completion callback set on a done task fires at once.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define F(ret, cls, name, ...) \
    JNIEXPORT ret JNICALL Java_com_sytenix_internal_jni_##cls##_native##name(JNIEnv *env, jclass jc, ##__VA_ARGS__)

/* One lock for all state; recursive, since callbacks into Java may call back in. */
static pthread_mutex_t mu;
static pthread_once_t mu_once = PTHREAD_ONCE_INIT;
static void mu_init(void) {
    pthread_mutexattr_t a;
    pthread_mutexattr_init(&a);
    pthread_mutexattr_settype(&a, PTHREAD_MUTEX_RECURSIVE);
    pthread_mutex_init(&mu, &a);
}
static void unlock_cb(int *p) { (void)p; pthread_mutex_unlock(&mu); }
#define G pthread_once(&mu_once, mu_init); pthread_mutex_lock(&mu); \
    int lk_ __attribute__((cleanup(unlock_cb))) = 0; (void)lk_; (void)jc

/* Value of constant `name` of enum com.sytenix.internal.jni.<cls>, or -2 if it has none. */
static int enum_value(JNIEnv *env, const char *cls, const char *name) {
    char cn[128], sig[140];
    snprintf(cn, sizeof cn, "com/sytenix/internal/jni/%s", cls);
    snprintf(sig, sizeof sig, "L%s;", cn);
    jclass c = (*env)->FindClass(env, cn);
    if (!c) { (*env)->ExceptionClear(env); return -2; }
    jfieldID f = (*env)->GetStaticFieldID(env, c, name, sig);
    if (!f) { (*env)->ExceptionClear(env); return -2; }
    jobject o = (*env)->GetStaticObjectField(env, c, f);
    jmethodID m = (*env)->GetMethodID(env, c, "getValue", "()I");
    int v = (int)(*env)->CallIntMethod(env, o, m);
    return (*env)->ExceptionCheck(env) ? -2 : v;
}
#define EV(cls, name) ({ static int v_ = -1000; if (v_ == -1000) v_ = enum_value(env, #cls, #name); v_; })

/* ---- objects ---------------------------------------------------------------------------- */

enum { K_ELEM = 1, K_VEC, K_ARR, K_DICT, K_SR, K_POINT, K_ENV, K_POLY, K_TASK, K_PORTAL, K_ITEM,
       K_MAP, K_BASEMAP, K_VIEWPOINT, K_OVERLAY, K_GRAPHIC, K_PMS, K_IMAGE, K_VIEW, K_IDRES,
       K_LICENSE, K_LICRES, K_INSETS, K_PLAIN };

typedef struct Obj Obj;
typedef struct Cb { struct Cb *next; Obj *owner; const char *m; jweak ref; } Cb;
struct Obj {
    int kind, refs;
    jlong id;
    int et;              /* element: CoreElementType value */
    long long i;         /* element int or bool; load status; licence status; overlay rendering mode */
    double d;            /* element double; scale */
    char *s, *s2;        /* element string; url, item id */
    Obj *o;              /* element object; graphic geometry; viewpoint centre */
    double x, y, x2, y2; /* point; envelope min/max */
    double px[4], py[4]; /* polygon ring */
    Obj *sr;             /* spatial reference of a geometry */
    int wkid;            /* of a spatial reference; the style of a basemap */
    Obj **v, **k;        /* vector / array / dictionary items and keys */
    int n, cap, kt, vt;
    Obj *a, *b, *c;      /* counted references, meaning per kind */
    float f[2];          /* marker symbol offsets x, y (DIPs) */
    int imgw, imgh;      /* picture size (pixels) */
    int visible;
    /* map view */
    int w, h, hasvp, interacting;
    float dens;
    double cx, cy, scale, rot;
    Cb *cbs;
};

static jlong serial;

static Obj *nw(int kind) {
    Obj *o = calloc(1, sizeof *o);
    o->kind = kind; o->refs = 1; o->id = ++serial; o->visible = 1;
    return o;
}
static Obj *ref(Obj *o) { if (o) o->refs++; return o; }
static jlong ret(Obj *o) { return (jlong)(intptr_t)ref(o); }   /* a new handle to an existing object */
static jlong own(Obj *o) { return (jlong)(intptr_t)o; }        /* hands over the creator's reference */
#define O(h) ((Obj *)(intptr_t)(h))
static char *dupc(const char *s) { return s ? strdup(s) : NULL; }

static void unref(Obj *o) {
    if (!o || --o->refs > 0) return;
    unref(o->o); unref(o->sr); unref(o->a); unref(o->b); unref(o->c);
    for (int j = 0; j < o->n; j++) {
        if (o->v) unref(o->v[j]);
        if (o->k) unref(o->k[j]);
    }
    for (Cb *cb = o->cbs; cb; cb = cb->next) cb->owner = NULL;  /* freed by their own destroy */
    free(o->v); free(o->k); free(o->s); free(o->s2); free(o);
}

static char *jstr(JNIEnv *env, jstring s) {
    if (!s) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}
static jbyteArray jbytes(JNIEnv *env, const char *s) {
    if (!s) return NULL;
    jsize n = (jsize)strlen(s);
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *)s);
    return a;
}

/* ---- callbacks: the wrapper is held weakly; native calls its on<X>(...) ---------------------- */

static jlong cb_set(JNIEnv *env, jlong h, jobject w, const char *m) {
    Cb *cb = calloc(1, sizeof *cb);
    cb->owner = O(h); cb->m = m; cb->ref = (*env)->NewWeakGlobalRef(env, w);
    cb->next = O(h)->cbs; O(h)->cbs = cb;
    return (jlong)(intptr_t)cb;
}
static void cb_destroy(JNIEnv *env, jlong cbh) {
    Cb *cb = (Cb *)(intptr_t)cbh;
    if (!cb) return;
    if (cb->owner)
        for (Cb **p = &cb->owner->cbs; *p; p = &(*p)->next)
            if (*p == cb) { *p = cb->next; break; }
    (*env)->DeleteWeakGlobalRef(env, cb->ref);
    free(cb);
}
static Obj *el_copy(Obj *e);
/* Calls on<X> of every wrapper registered on `o` for `m`. sig: "()V", "(I)V", "(J)V", or "(JJ)V"
   where the second argument is an element, handed to each listener as its own copy. */
static void fire(JNIEnv *env, Obj *o, const char *m, const char *sig, jlong a, Obj *e) {
    jobject objs[16]; int n = 0;
    for (Cb *cb = o->cbs; cb && n < 16; cb = cb->next)
        if (!strcmp(cb->m, m)) {
            jobject l = (*env)->NewLocalRef(env, cb->ref);
            if (l) objs[n++] = l;
        }
    for (int j = 0; j < n; j++) {
        if (!(*env)->ExceptionCheck(env)) {
            jclass c = (*env)->GetObjectClass(env, objs[j]);
            jmethodID mid = (*env)->GetMethodID(env, c, m, sig);
            if (!mid) (*env)->ExceptionClear(env);
            else if (!strcmp(sig, "()V")) (*env)->CallVoidMethod(env, objs[j], mid);
            else if (!strcmp(sig, "(I)V")) (*env)->CallVoidMethod(env, objs[j], mid, (jint)a);
            else if (!strcmp(sig, "(J)V")) (*env)->CallVoidMethod(env, objs[j], mid, a);
            else (*env)->CallVoidMethod(env, objs[j], mid, a, own(el_copy(e)));
            (*env)->ExceptionCheck(env);
            (*env)->DeleteLocalRef(env, c);
        }
        (*env)->DeleteLocalRef(env, objs[j]);
    }
}
/* set/destroy pairs for callbacks that are kept but never fired by this stand-in */
#define CB(cls, setname, destroyname, method) \
    F(jlong, cls, Set##setname##Callback, jlong h, jobject w) { G; return cb_set(env, h, w, method); } \
    F(void, cls, Destroy##destroyname##Callback, jlong h, jlong cbh) { G; (void)h; cb_destroy(env, cbh); }
#define DESTROY(cls) F(void, cls, Destroy, jlong h) { G; unref(O(h)); }
#define INSTANCE_ID(cls) F(jlong, cls, GetInstanceId, jlong h) { G; return O(h)->id; }

/* ---- elements and collections ------------------------------------------------------------ */

static Obj *el_new(int et) { Obj *e = nw(K_ELEM); e->et = et; return e; }
static Obj *el_obj(int et, Obj *o) { Obj *e = el_new(et); e->o = ref(o); return e; }
static Obj *el_copy(Obj *e) {
    if (!e) return NULL;
    Obj *c = el_new(e->et);
    c->i = e->i; c->d = e->d; c->s = dupc(e->s); c->o = ref(e->o);
    return c;
}
static int el_eq(Obj *a, Obj *b) {
    if (a->et != b->et || a->i != b->i || a->d != b->d || a->o != b->o) return 0;
    return (!a->s && !b->s) || (a->s && b->s && !strcmp(a->s, b->s));
}
static Obj *coll(int kind, int vt) { Obj *o = nw(kind); o->vt = vt; return o; }
static void coll_insert(Obj *c, int at, Obj *e, Obj *key) {
    if (c->n == c->cap) {
        c->cap = c->cap ? 2 * c->cap : 8;
        c->v = realloc(c->v, c->cap * sizeof *c->v);
        if (key || c->k) c->k = realloc(c->k, c->cap * sizeof *c->k);
    }
    memmove(c->v + at + 1, c->v + at, (c->n - at) * sizeof *c->v);
    if (c->k) memmove(c->k + at + 1, c->k + at, (c->n - at) * sizeof *c->k);
    c->v[at] = e;
    if (c->k) c->k[at] = key;
    c->n++;
}
static void coll_remove(Obj *c, int at) {
    unref(c->v[at]);
    if (c->k) unref(c->k[at]);
    memmove(c->v + at, c->v + at + 1, (c->n - at - 1) * sizeof *c->v);
    if (c->k) memmove(c->k + at, c->k + at + 1, (c->n - at - 1) * sizeof *c->k);
    c->n--;
}
static Obj *arr_of(int vt) { return coll(K_ARR, vt); }
static void arr_add(Obj *a, Obj *e) { coll_insert(a, a->n, e, NULL); }

F(jlong, CoreElement, Create) { G; return own(el_new(EV(CoreElementType, VARIANT))); }
F(jlong, CoreElement, FromString, jstring s) { G; Obj *e = el_new(EV(CoreElementType, STRING)); e->s = jstr(env, s); return own(e); }
F(jlong, CoreElement, FromInt32, jint v) { G; Obj *e = el_new(EV(CoreElementType, INT32)); e->i = v; return own(e); }
F(jlong, CoreElement, FromGraphic, jlong g) { G; return own(el_obj(EV(CoreElementType, GRAPHIC), O(g))); }
F(jlong, CoreElement, FromGraphicsOverlay, jlong g) { G; return own(el_obj(EV(CoreElementType, GRAPHICSOVERLAY), O(g))); }
F(jint, CoreElement, GetType, jlong h) { G; return O(h)->et; }
F(jint, CoreElement, GetValueAsInt32, jlong h) { G; return (jint)O(h)->i; }
F(jboolean, CoreElement, GetValueAsBool, jlong h) { G; return O(h)->i != 0; }
F(jlong, CoreElement, GetValueAsArray, jlong h) { G; return ret(O(h)->o); }
F(jlong, CoreElement, GetValueAsGraphic, jlong h) { G; return ret(O(h)->o); }
F(jlong, CoreElement, GetValueAsIdentifyGraphicsOverlayResult, jlong h) { G; return ret(O(h)->o); }
DESTROY(CoreElement)

F(jint, CoreVector, GetValueType, jlong h) { G; return O(h)->vt; }
F(jlong, CoreVector, GetSize, jlong h) { G; return O(h)->n; }
F(jlong, CoreVector, At, jlong h, jlong i) { G; return i >= 0 && i < O(h)->n ? own(el_copy(O(h)->v[i])) : 0; }
F(void, CoreVector, Insert, jlong h, jint i, jlong e) {
    G; Obj *c = O(h);
    if (i < 0 || i > c->n || !e) return;
    Obj *x = el_copy(O(e));
    coll_insert(c, i, x, NULL);
    fire(env, c, "onElementAdded", "(JJ)V", i, x);
}
F(void, CoreVector, Add, jlong h, jlong e) { G; Java_com_sytenix_internal_jni_CoreVector_nativeInsert(env, jc, h, O(h)->n, e); }
F(void, CoreVector, Remove, jlong h, jint i) {
    G; Obj *c = O(h);
    if (i < 0 || i >= c->n) return;
    Obj *x = ref(c->v[i]);
    coll_remove(c, i);
    fire(env, c, "onElementRemoved", "(JJ)V", i, x);
    unref(x);
}
F(void, CoreVector, RemoveAll, jlong h) { G; while (O(h)->n) Java_com_sytenix_internal_jni_CoreVector_nativeRemove(env, jc, h, O(h)->n - 1); }
CB(CoreVector, ElementAdded, VectorElementAdded, "onElementAdded")
CB(CoreVector, ElementRemoved, VectorElementRemoved, "onElementRemoved")
DESTROY(CoreVector)

F(jint, CoreArray, GetObjectType, jlong h) { G; (void)h; return EV(CoreArrayType, ARRAY); }
F(jlong, CoreArray, GetSize, jlong h) { G; return O(h)->n; }
F(jlong, CoreArray, At, jlong h, jlong i) { G; return i >= 0 && i < O(h)->n ? own(el_copy(O(h)->v[i])) : 0; }
DESTROY(CoreArray)

static int dict_find(Obj *d, Obj *key) { for (int j = 0; j < d->n; j++) if (el_eq(d->k[j], key)) return j; return -1; }
static Obj *dict_new(int kt, int vt) { Obj *d = coll(K_DICT, vt); d->kt = kt; d->k = calloc(1, sizeof *d->k); return d; }
F(jint, CoreDictionary, GetKeyType, jlong h) { G; return O(h)->kt; }
F(jint, CoreDictionary, GetValueType, jlong h) { G; return O(h)->vt; }
F(jlong, CoreDictionary, GetSize, jlong h) { G; return O(h)->n; }
F(jboolean, CoreDictionary, Contains, jlong h, jlong k) { G; return k && dict_find(O(h), O(k)) >= 0; }
F(jlong, CoreDictionary, At, jlong h, jlong k) { G; int j = k ? dict_find(O(h), O(k)) : -1; return j < 0 ? 0 : own(el_copy(O(h)->v[j])); }
F(void, CoreDictionary, Replace, jlong h, jlong k, jlong v) {
    G; Obj *d = O(h);
    if (!k || !v) return;
    int j = dict_find(d, O(k));
    if (j >= 0) { unref(d->v[j]); d->v[j] = el_copy(O(v)); }
    else coll_insert(d, d->n, el_copy(O(v)), el_copy(O(k)));
}
F(void, CoreDictionary, Remove, jlong h, jlong k) { G; int j = k ? dict_find(O(h), O(k)) : -1; if (j >= 0) coll_remove(O(h), j); }
F(void, CoreDictionary, RemoveAll, jlong h) { G; while (O(h)->n) coll_remove(O(h), O(h)->n - 1); }
DESTROY(CoreDictionary)

/* ---- tasks: done when made ------------------------------------------------------------- */

static Obj *task_done(Obj *result) { Obj *t = nw(K_TASK); t->o = result; return t; }
static Obj *el_bool(JNIEnv *env, int b) { Obj *e = el_new(EV(CoreElementType, BOOL)); e->i = b; return e; }
F(jlong, CoreTask, Get, jlong h) { G; return own(el_copy(O(h)->o)); }
F(jlong, CoreTask, GetError, jlong h) { G; (void)h; return 0; }
F(jboolean, CoreTask, Cancel, jlong h) { G; (void)h; return JNI_FALSE; }
F(jlong, CoreTask, SetTaskCompletedCallback, jlong h, jobject w) {
    G; jlong cb = cb_set(env, h, w, "onTaskCompleted");
    fire(env, O(h), "onTaskCompleted", "()V", 0, NULL);
    return cb;
}
F(void, CoreTask, DestroyTaskTaskCompletedCallback, jlong h, jlong cbh) { G; (void)h; cb_destroy(env, cbh); }
INSTANCE_ID(CoreTask)
DESTROY(CoreTask)

/* ---- loadables: loading ends at once in Loaded, without any network -------------------- */

static void set_status(JNIEnv *env, Obj *o, int st) {
    o->i = st;
    fire(env, o, "onLoadStatusChanged", "(I)V", st, NULL);
}
static void load(JNIEnv *env, Obj *o) {
    if (!o || o->i == EV(CoreLoadStatus, LOADED) || o->i == EV(CoreLoadStatus, LOADING)) return;
    set_status(env, o, EV(CoreLoadStatus, LOADING));
    if (o->kind == K_MAP) { load(env, o->a); load(env, o->b); }   /* its item, its basemap */
    set_status(env, o, EV(CoreLoadStatus, LOADED));
    fire(env, o, "onDoneLoading", "(J)V", 0, NULL);
}
static Obj *loadable(JNIEnv *env, int kind) { Obj *o = nw(kind); o->i = EV(CoreLoadStatus, NOTLOADED); return o; }
#define LOADABLE(cls, short) \
    F(jint, cls, GetLoadStatus, jlong h) { G; return (jint)O(h)->i; } \
    F(void, cls, Load, jlong h) { G; load(env, O(h)); } \
    CB(cls, DoneLoading, short##DoneLoading, "onDoneLoading") \
    CB(cls, LoadStatusChanged, short##LoadStatusChanged, "onLoadStatusChanged")

/* ---- start-up: environment, platform helpers, authentication, licence ------------------ */

static char *api_key, *temp_dir;
static int screen_coord_type;
static Obj *platform_helpers, *auth_manager;

F(void, CoreArcGISRuntimeEnvironment, SetTempDirectory, jstring s) { G; free(temp_dir); temp_dir = jstr(env, s); }
F(void, CoreArcGISRuntimeEnvironment, SetScreenCoordinateType, jint t) { G; screen_coord_type = t; }
F(void, CoreArcGISRuntimeEnvironment, SetPlatformHelpersProvider, jlong h) { G; Obj *p = platform_helpers; platform_helpers = ref(O(h)); unref(p); }
F(void, CoreArcGISRuntimeEnvironment, SetAuthenticationManager, jlong h) { G; Obj *p = auth_manager; auth_manager = ref(O(h)); unref(p); }
F(void, CoreArcGISRuntimeEnvironment, SetAPIKey, jstring s) { G; free(api_key); api_key = jstr(env, s); }
F(jbyteArray, CoreArcGISRuntimeEnvironment, GetAPIKey) { G; return jbytes(env, api_key); }

/* Licence: every key is refused and nothing is kept; the licence stays the unlicensed default. */
static Obj *lic_result(JNIEnv *env) { Obj *r = nw(K_LICRES); r->i = EV(CoreLicenseStatus, INVALID); return r; }
F(jlong, CoreArcGISRuntimeEnvironment, SetLicense, jstring key) { G; (void)key; return own(lic_result(env)); }
F(jlong, CoreArcGISRuntimeEnvironment, SetLicenseWithExtensions, jstring key, jlong ext) { G; (void)key; (void)ext; return own(lic_result(env)); }
F(jlong, CoreArcGISRuntimeEnvironment, SetLicenseInfo, jlong info) { G; (void)info; return own(lic_result(env)); }
F(jlong, CoreArcGISRuntimeEnvironment, GetLicense) { G; return own(nw(K_LICENSE)); }
DESTROY(CoreArcGISRuntimeEnvironment)
F(jint, CoreLicense, GetLicenseStatus, jlong h) { G; (void)h; return EV(CoreLicenseStatus, INVALID); }
F(jint, CoreLicense, GetLicenseLevel, jlong h) { G; (void)h; return EV(CoreLicenseLevel, DEVELOPER); }
F(jint, CoreLicense, GetLicenseType, jlong h) { G; (void)h; return EV(CoreLicenseType, DEVELOPER); }
F(jboolean, CoreLicense, GetIsPermanent, jlong h) { G; (void)h; return JNI_FALSE; }
F(jlong, CoreLicense, GetExtensions, jlong h) { G; (void)h; return own(arr_of(EV(CoreElementType, EXTENSIONLICENSE))); }
DESTROY(CoreLicense)
F(jint, CoreLicenseResult, GetLicenseStatus, jlong h) { G; return (jint)O(h)->i; }
F(jlong, CoreLicenseResult, GetExtensionsStatus, jlong h) { G; (void)h; return own(dict_new(EV(CoreElementType, STRING), EV(CoreElementType, INT32))); }
DESTROY(CoreLicenseResult)

F(jlong, CorePlatformHelpersProvider, Create) { G; return own(nw(K_PLAIN)); }
CB(CorePlatformHelpersProvider, ConvertNumber, PlatformHelpersProviderConvertNumber, "onConvertNumber")
CB(CorePlatformHelpersProvider, ConvertDateTime, PlatformHelpersProviderConvertDateTime, "onConvertDateTime")
DESTROY(CorePlatformHelpersProvider)

F(jlong, CoreAuthenticationManager, Create) { G; Obj *m = nw(K_PLAIN); m->a = nw(K_PLAIN); return own(m); }
F(jlong, CoreAuthenticationManager, GetArcGISCredentialStore, jlong h) { G; return ret(O(h)->a); }
CB(CoreAuthenticationManager, ArcGISAuthenticationChallengeIssued, AuthenticationManagerArcGISAuthenticationChallengeIssued, "onArcGISAuthenticationChallengeIssued")
CB(CoreAuthenticationManager, OAuthUserLogin, AuthenticationManagerOAuthUserLogin, "onOAuthUserLogin")
CB(CoreAuthenticationManager, PortalNetworkSecuredInquiry, AuthenticationManagerPortalNetworkSecuredInquiry, "onPortalNetworkSecuredInquiry")
DESTROY(CoreAuthenticationManager)

F(jlong, CoreArcGISCredentialStore, Create) { G; return own(nw(K_PLAIN)); }
CB(CoreArcGISCredentialStore, AllCredentialsRemoved, ArcGISCredentialStoreAllCredentialsRemoved, "onAllCredentialsRemoved")
CB(CoreArcGISCredentialStore, CredentialAdded, ArcGISCredentialStoreCredentialAdded, "onCredentialAdded")
CB(CoreArcGISCredentialStore, CredentialRemoved, ArcGISCredentialStoreCredentialRemoved, "onCredentialRemoved")
CB(CoreArcGISCredentialStore, CredentialUpdated, ArcGISCredentialStoreCredentialUpdated, "onCredentialUpdated")
DESTROY(CoreArcGISCredentialStore)

/* ---- spatial references and geometry ------------------------------------------------------ */

#define R_EARTH 6378137.0
#define DEG (M_PI / 180.0)
static Obj *sr_wgs84, *sr_webm;
static Obj *sr_of(int wkid) {   /* the two references kept for the life of the process */
    Obj **p = wkid == 4326 ? &sr_wgs84 : &sr_webm;
    if (!*p) { *p = nw(K_SR); (*p)->wkid = wkid; }
    return *p;
}
static int is_webm(int wkid) { return wkid == 3857 || wkid == 102100 || wkid == 102113 || wkid == 900913; }
/* Projects x, y from spatial reference `from` to `to` (4326 or 3857); 0 if either is unknown. */
static int project(int from, int to, double *x, double *y) {
    if (from == to || (is_webm(from) && is_webm(to))) return 1;
    if (from == 4326 && is_webm(to)) {
        double lat = fmax(-85.0511287798, fmin(85.0511287798, *y));
        *x = R_EARTH * *x * DEG;
        *y = R_EARTH * log(tan(M_PI / 4 + lat * DEG / 2));
        return 1;
    }
    if (is_webm(from) && to == 4326) {
        *x = *x / R_EARTH / DEG;
        *y = (2 * atan(exp(*y / R_EARTH)) - M_PI / 2) / DEG;
        return 1;
    }
    return 0;
}
static int wkid_of(Obj *g) { return g && g->sr ? g->sr->wkid : 0; }
static Obj *point(double x, double y, Obj *sr) { Obj *p = nw(K_POINT); p->x = x; p->y = y; p->sr = ref(sr); return p; }
static Obj *envelope(double x1, double y1, double x2, double y2, Obj *sr) {
    Obj *e = nw(K_ENV);
    e->x = fmin(x1, x2); e->y = fmin(y1, y2); e->x2 = fmax(x1, x2); e->y2 = fmax(y1, y2); e->sr = ref(sr);
    return e;
}
/* Extent of a geometry, projected to `to` when it is given. */
static int extent(Obj *g, int to, double *x1, double *y1, double *x2, double *y2) {
    double xs[4], ys[4]; int n = 0;
    if (g->kind == K_POINT) { xs[0] = g->x; ys[0] = g->y; n = 1; }
    else if (g->kind == K_ENV) { xs[0] = g->x; ys[0] = g->y; xs[1] = g->x2; ys[1] = g->y2; n = 2; }
    else if (g->kind == K_POLY) { memcpy(xs, g->px, sizeof xs); memcpy(ys, g->py, sizeof ys); n = 4; }
    else return 0;
    *x1 = *y1 = INFINITY; *x2 = *y2 = -INFINITY;
    for (int j = 0; j < n; j++) {
        if (to && !project(wkid_of(g) ? wkid_of(g) : to, to, &xs[j], &ys[j])) return 0;
        *x1 = fmin(*x1, xs[j]); *y1 = fmin(*y1, ys[j]); *x2 = fmax(*x2, xs[j]); *y2 = fmax(*y2, ys[j]);
    }
    return 1;
}

F(jlong, CoreSpatialReference, WGS84) { G; return ret(sr_of(4326)); }
F(jlong, CoreSpatialReference, WebMercator) { G; return ret(sr_of(3857)); }
DESTROY(CoreSpatialReference)

F(jint, CoreGeometry, GetObjectType, jlong h) {
    G; int k = O(h)->kind;
    return k == K_POINT ? EV(CoreGeometryType, POINT) : k == K_ENV ? EV(CoreGeometryType, ENVELOPE)
         : k == K_POLY ? EV(CoreGeometryType, POLYGON) : EV(CoreGeometryType, UNKNOWN);
}
F(jlong, CoreGeometry, GetExtent, jlong h) {
    G; double x1, y1, x2, y2;
    return extent(O(h), 0, &x1, &y1, &x2, &y2) ? own(envelope(x1, y1, x2, y2, O(h)->sr)) : 0;
}
F(jlong, CoreGeometry, GetSpatialReference, jlong h) { G; return ret(O(h)->sr); }
DESTROY(CoreGeometry)

F(jlong, CorePoint, CreateWithXYSpatialReference, jdouble x, jdouble y, jlong sr) { G; return own(point(x, y, O(sr))); }

F(jlong, CoreEnvelope, CreateWithCenterWidthHeight, jlong c, jdouble w, jdouble hh) {
    G; Obj *p = O(c);
    return p ? own(envelope(p->x - w / 2, p->y - hh / 2, p->x + w / 2, p->y + hh / 2, p->sr)) : 0;
}
F(jlong, CoreEnvelope, GetCenter, jlong h) { G; Obj *e = O(h); return own(point((e->x + e->x2) / 2, (e->y + e->y2) / 2, e->sr)); }
F(jdouble, CoreEnvelope, GetWidth, jlong h) { G; return O(h)->x2 - O(h)->x; }
F(jdouble, CoreEnvelope, GetHeight, jlong h) { G; return O(h)->y2 - O(h)->y; }

/* Decimal degrees as "<lat><N|S> <lon><E|W>", e.g. "41.2401N 081.4403W"; other formats: null. */
F(jbyteArray, CoreCoordinateFormatter, ToLatitudeLongitude, jlong p, jint format, jint places) {
    G; Obj *pt = O(p);
    double x, y;
    if (!pt || format != EV(CoreLatitudeLongitudeFormat, DECIMALDEGREES) || !wkid_of(pt)) return NULL;
    x = pt->x; y = pt->y;
    if (!project(wkid_of(pt), 4326, &x, &y)) return NULL;
    x = fmod(x + 540.0, 360.0) - 180.0;
    int d = places < 0 ? 0 : places > 12 ? 12 : places, wd = d ? d + 1 : 0;
    char buf[96];
    snprintf(buf, sizeof buf, "%0*.*f%c %0*.*f%c", 2 + wd, d, fabs(y), y < 0 ? 'S' : 'N', 3 + wd, d, fabs(x), x < 0 ? 'W' : 'E');
    return jbytes(env, buf);
}

/* ---- portal, portal item, map, basemap, viewpoint -------------------------------------- */

F(jlong, CorePortal, Create, jstring url) { G; Obj *p = loadable(env, K_PORTAL); p->s = jstr(env, url); return own(p); }
F(jbyteArray, CorePortal, GetURL, jlong h) { G; return jbytes(env, O(h)->s); }
LOADABLE(CorePortal, Portal)
CB(CorePortal, PortalInfoRequest, PortalPortalInfoRequest, "onPortalInfoRequest")
INSTANCE_ID(CorePortal)
DESTROY(CorePortal)

F(jlong, CorePortalItem, CreateWithPortalAndItemId, jlong portal, jstring itemId) {
    G; Obj *it = loadable(env, K_ITEM); it->a = ref(O(portal)); it->s2 = jstr(env, itemId); return own(it);
}
LOADABLE(CorePortalItem, PortalItem)
INSTANCE_ID(CoreItem)
DESTROY(CoreItem)

static Obj *basemap_of_style(JNIEnv *env, int style) { Obj *b = loadable(env, K_BASEMAP); b->wkid = style; return b; }
F(jlong, CoreMap, CreateWithBasemapStyle, jint style) { G; Obj *m = loadable(env, K_MAP); m->b = basemap_of_style(env, style); return own(m); }
F(jlong, CoreMap, CreateWithItem, jlong item) { G; Obj *m = loadable(env, K_MAP); m->a = ref(O(item)); return own(m); }
LOADABLE(CoreMap, Map)
F(jlong, CoreGeoModel, GetBasemap, jlong h) { G; return ret(O(h)->b); }
CB(CoreGeoModel, BasemapChanged, GeoModelBasemapChanged, "onBasemapChanged")
INSTANCE_ID(CoreGeoModel)
DESTROY(CoreGeoModel)

LOADABLE(CoreBasemap, Basemap)
INSTANCE_ID(CoreBasemap)
DESTROY(CoreBasemap)

/* Viewpoint from latitude, longitude and scale: its centre is a WGS84 point. */
F(jlong, CoreViewpoint, CreateWithValueValue2Value3, jdouble lat, jdouble lon, jdouble scale) {
    G; Obj *v = nw(K_VIEWPOINT); v->o = point(lon, lat, sr_of(4326)); v->d = scale; return own(v);
}
DESTROY(CoreViewpoint)

/* ---- graphics, overlays, picture marker symbols ---------------------------------------- */

F(jlong, CoreGraphicsOverlay, Create) {
    G; Obj *o = nw(K_OVERLAY);
    o->a = coll(K_VEC, EV(CoreElementType, GRAPHIC));
    return own(o);
}
F(jlong, CoreGraphicsOverlay, GetGraphics, jlong h) { G; return ret(O(h)->a); }
F(void, CoreGraphicsOverlay, SetRenderingMode, jlong h, jint mode) { G; O(h)->i = mode; }
INSTANCE_ID(CoreGraphicsOverlay)
DESTROY(CoreGraphicsOverlay)

F(jlong, CoreGraphic, CreateWithGeometrySymbol, jlong geom, jlong sym) {
    G; Obj *g = nw(K_GRAPHIC);
    g->o = ref(O(geom)); g->b = ref(O(sym));
    g->a = dict_new(EV(CoreElementType, STRING), EV(CoreElementType, VARIANT));
    return own(g);
}
F(jlong, CoreGraphic, GetAttributes, jlong h) { G; return ret(O(h)->a); }
INSTANCE_ID(CoreGraphic)
DESTROY(CoreGraphic)

/* An image keeps the pixel size read from its PNG header. */
F(jlong, CoreImage, Create, jbyteArray data) {
    G; Obj *im = nw(K_IMAGE);
    jsize n = data ? (*env)->GetArrayLength(env, data) : 0;
    if (n >= 24) {
        unsigned char b[24];
        (*env)->GetByteArrayRegion(env, data, 0, 24, (jbyte *)b);
        if (b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            im->imgw = b[16] << 24 | b[17] << 16 | b[18] << 8 | b[19];
            im->imgh = b[20] << 24 | b[21] << 16 | b[22] << 8 | b[23];
        }
    }
    return own(im);
}
DESTROY(CoreImage)

F(jlong, CorePictureMarkerSymbol, CreateWithImage, jlong image) {
    G; Obj *s = nw(K_PMS);
    s->i = EV(CoreLoadStatus, LOADED);   /* its picture is at hand */
    s->c = ref(O(image));
    return own(s);
}
F(jint, CorePictureMarkerSymbol, GetLoadStatus, jlong h) { G; return (jint)O(h)->i; }
CB(CorePictureMarkerSymbol, DoneLoading, PictureMarkerSymbolDoneLoading, "onDoneLoading")
CB(CorePictureMarkerSymbol, LoadStatusChanged, PictureMarkerSymbolLoadStatusChanged, "onLoadStatusChanged")
INSTANCE_ID(CorePictureMarkerSymbol)
F(void, CoreMarkerSymbol, SetOffsetY, jlong h, jfloat v) { G; O(h)->f[1] = v; }
DESTROY(CoreSymbol)

F(jlong, CoreIdentifyGraphicsOverlayResult, GetGraphics, jlong h) { G; return ret(O(h)->b); }
F(jlong, CoreIdentifyGraphicsOverlayResult, GetGraphicsOverlay, jlong h) { G; return ret(O(h)->a); }
DESTROY(CoreIdentifyGraphicsOverlayResult)

/* ---- the map view -------------------------------------------------------------------------
 * It shows Web Mercator. Its state is the centre (cx, cy), the scale and the rotation (degrees,
 * counter-clockwise). One DIP is 1/96 inch, so a DIP covers scale * 0.0254 / 96 map metres and a
 * pixel that over the density. Screen points are pixels, y down; the centre of the view lies in
 * the middle of the area left by the insets (DIPs). */

F(jlong, CoreInsets, Create, jdouble l, jdouble t, jdouble r, jdouble b) {
    G; Obj *i = nw(K_INSETS); i->x = l; i->y = t; i->x2 = r; i->y2 = b; return own(i);
}
F(jdouble, CoreInsets, GetLeft, jlong h) { G; return O(h)->x; }
F(jdouble, CoreInsets, GetTop, jlong h) { G; return O(h)->y; }
F(jdouble, CoreInsets, GetRight, jlong h) { G; return O(h)->x2; }
DESTROY(CoreInsets)

static double upp(Obj *v) { return v->scale * 0.0254 / 96.0 / (v->dens > 0 ? v->dens : 1); }
static void screen_mid(Obj *v, double *mx, double *my) {
    Obj *in = v->c; double d = v->dens > 0 ? v->dens : 1;
    *mx = in ? (in->x * d + v->w - in->x2 * d) / 2 : v->w / 2.0;
    *my = in ? (in->y * d + v->h - in->y2 * d) / 2 : v->h / 2.0;
}
static void s2m(Obj *v, double sx, double sy, double *x, double *y) {
    double mx, my, u = upp(v), t = v->rot * DEG;
    screen_mid(v, &mx, &my);
    double dx = (sx - mx) * u, dy = (my - sy) * u;
    *x = v->cx + dx * cos(t) + dy * sin(t);
    *y = v->cy - dx * sin(t) + dy * cos(t);
}
static void m2s(Obj *v, double x, double y, double *sx, double *sy) {
    double mx, my, u = upp(v), t = v->rot * DEG;
    screen_mid(v, &mx, &my);
    double ux = (x - v->cx) / u, uy = (y - v->cy) / u;
    *sx = mx + ux * cos(t) - uy * sin(t);
    *sy = my - (ux * sin(t) + uy * cos(t));
}
/* Tells the wrappers what changed since (scale0, rot0). */
static void changed(JNIEnv *env, Obj *v, double scale0, double rot0) {
    if (v->scale != scale0) fire(env, v, "onScaleChanged", "()V", 0, NULL);
    if (v->rot != rot0) fire(env, v, "onRotationChanged", "()V", 0, NULL);
    fire(env, v, "onDrawRequested", "()V", 0, NULL);
}
/* Fits the extent of a geometry into the view, less padding (DIPs) on each side; a point only
   centres. Without a size the fit waits in `b` until the view has one. */
static int fit(JNIEnv *env, Obj *v, Obj *g, double pad) {
    double x1, y1, x2, y2, s0 = v->scale, r0 = v->rot;
    if (!g || !extent(g, 3857, &x1, &y1, &x2, &y2)) return 0;
    if (g->kind != K_POINT && (v->w <= 0 || v->h <= 0)) {
        Obj *p = v->b; v->b = ref(g); unref(p); v->d = pad;
        return 1;
    }
    v->cx = (x1 + x2) / 2; v->cy = (y1 + y2) / 2; v->hasvp = 1;
    if (g->kind != K_POINT) {
        double dd = v->dens > 0 ? v->dens : 1, w = v->w - 2 * pad * dd, h = v->h - 2 * pad * dd;
        Obj *in = v->c;
        if (in) { w -= (in->x + in->x2) * dd; h -= (in->y + in->y2) * dd; }
        double u = fmax((x2 - x1) / fmax(w, 1), (y2 - y1) / fmax(h, 1));
        if (u > 0) v->scale = u * 96.0 / 0.0254 * dd;
    }
    changed(env, v, s0, r0);
    return 1;
}
static void set_viewpoint(JNIEnv *env, Obj *v, Obj *vp) {
    if (!vp) return;
    double x = vp->o->x, y = vp->o->y, s0 = v->scale, r0 = v->rot;
    if (!project(wkid_of(vp->o), 3857, &x, &y)) return;
    unref(v->b); v->b = NULL;
    v->cx = x; v->cy = y; v->scale = vp->d; v->rot = 0; v->hasvp = 1;
    changed(env, v, s0, r0);
}

F(jlong, CoreMapView, Create, jint w, jint h, jfloat density, jint pulse) {
    G; Obj *v = nw(K_VIEW);
    (void)pulse;
    v->w = w; v->h = h; v->dens = density;
    v->scale = 591657527.591555;   /* the whole world, until a viewpoint is set */
    v->a = NULL;                   /* map */
    v->o = coll(K_VEC, EV(CoreElementType, GRAPHICSOVERLAY));
    return own(v);
}
DESTROY(CoreGeoView)
F(void, CoreMapView, SetMap, jlong h, jlong m) {
    G; Obj *v = O(h), *p = v->a;
    v->a = ref(O(m)); unref(p);
    if (v->a) load(env, v->a);
    fire(env, v, "onDrawRequested", "()V", 0, NULL);
}
F(jdouble, CoreMapView, GetScale, jlong h) { G; return O(h)->scale; }
F(jdouble, CoreMapView, GetRotation, jlong h) { G; return O(h)->rot; }
F(jlong, CoreMapView, GetViewInsets, jlong h) { G; return ret(O(h)->c); }
F(void, CoreMapView, SetViewInsets, jlong h, jlong in) { G; Obj *p = O(h)->c; O(h)->c = ref(O(in)); unref(p); }
F(jboolean, CoreMapView, AreInsetsValidAfterResize, jlong h) { G; (void)h; return JNI_TRUE; }
/* The visible area: the view's four corners on the map; none before the view has a size and a
   viewpoint. */
F(jlong, CoreMapView, GetVisibleArea, jlong h) {
    G; Obj *v = O(h);
    if (v->w <= 0 || v->h <= 0 || !v->hasvp) return 0;
    Obj *p = nw(K_POLY);
    double sx[4] = {0, v->w, v->w, 0}, sy[4] = {0, 0, v->h, v->h};
    for (int j = 0; j < 4; j++) s2m(v, sx[j], sy[j], &p->px[j], &p->py[j]);
    p->sr = ref(sr_of(3857));
    return own(p);
}
F(jlong, CoreMapView, ScreenToLocation, jlong h, jdoubleArray xy) {
    G; Obj *v = O(h); double s[2], x, y;
    if (!xy || (*env)->GetArrayLength(env, xy) < 2 || v->w <= 0 || v->h <= 0) return 0;
    (*env)->GetDoubleArrayRegion(env, xy, 0, 2, s);
    s2m(v, s[0], s[1], &x, &y);
    return own(point(x, y, sr_of(3857)));
}
F(jlong, CoreMapView, SetViewpointGeometryAsync, jlong h, jlong g) { G; return own(task_done(el_bool(env, fit(env, O(h), O(g), 0)))); }
/* Interactions, each done at once. */
static void drag(JNIEnv *env, Obj *v, double dx, double dy) {
    double mx, my, s0 = v->scale, r0 = v->rot;
    screen_mid(v, &mx, &my);
    s2m(v, mx - dx, my - dy, &v->cx, &v->cy);
    changed(env, v, s0, r0);
}
F(void, CoreMapView, InteractionDrag, jlong h, jdouble dx, jdouble dy) { G; drag(env, O(h), dx, dy); }
/* A fling glides as far as its velocity (pixels per second) goes in one second. */
F(void, CoreMapView, InteractionFlingAnimated, jlong h, jdouble vx, jdouble vy) { G; drag(env, O(h), vx, vy); }
/* Zooms to `scale`, keeping the map point under the screen point `at` in place. */
static void zoom_at(JNIEnv *env, Obj *v, double scale, jdoubleArray at) {
    double s[2], px, py, mx, my, s0 = v->scale, r0 = v->rot;
    screen_mid(v, &mx, &my);
    if (at && (*env)->GetArrayLength(env, at) >= 2) (*env)->GetDoubleArrayRegion(env, at, 0, 2, s);
    else { s[0] = mx; s[1] = my; }
    if (!(scale > 0) || isinf(scale)) return;
    s2m(v, s[0], s[1], &px, &py);
    v->cx = px + (v->cx - px) * scale / v->scale;
    v->cy = py + (v->cy - py) * scale / v->scale;
    v->scale = scale;
    changed(env, v, s0, r0);
}
F(void, CoreMapView, InteractionZoomToScale, jlong h, jdouble scale, jdoubleArray at) { G; zoom_at(env, O(h), scale, at); }
F(void, CoreGeoView, InteractionZoomAnimated, jlong h, jdoubleArray at, jdouble factor) { G; if (factor > 0) zoom_at(env, O(h), O(h)->scale / factor, at); }
/* Rotates to `angle` (degrees), keeping the map point under `at` in place. */
F(void, CoreMapView, InteractionRotate, jlong h, jdouble angle, jdoubleArray at) {
    G; Obj *v = O(h); double s[2], px, py, qx, qy, s0 = v->scale, r0 = v->rot;
    if (!at || (*env)->GetArrayLength(env, at) < 2) return;
    (*env)->GetDoubleArrayRegion(env, at, 0, 2, s);
    s2m(v, s[0], s[1], &px, &py);
    v->rot = fmod(fmod(angle, 360.0) + 360.0, 360.0);
    s2m(v, s[0], s[1], &qx, &qy);
    v->cx += px - qx; v->cy += py - qy;
    changed(env, v, s0, r0);
}
CB(CoreMapView, ScaleChanged, MapViewScaleChanged, "onScaleChanged")
CB(CoreMapView, RotationChanged, MapViewRotationChanged, "onRotationChanged")

F(void, CoreGeoView, SetViewSize, jlong h, jint w, jint hh) {
    G; Obj *v = O(h);
    v->w = w; v->h = hh;
    if (v->b && w > 0 && hh > 0) { Obj *g = ref(v->b); fit(env, v, g, v->d); unref(v->b); v->b = NULL; unref(g); }
    fire(env, v, "onDrawRequested", "()V", 0, NULL);
}
F(void, CoreGeoView, Draw, jlong h) { G; (void)h; }
F(jbyteArray, CoreGeoView, GetAttributionText, jlong h) { G; (void)h; return jbytes(env, ""); }
F(jlong, CoreGeoView, GetGraphicsOverlays, jlong h) { G; return ret(O(h)->o); }
F(void, CoreGeoView, SetViewpoint, jlong h, jlong vp) { G; set_viewpoint(env, O(h), O(vp)); }
F(jlong, CoreGeoView, SetViewpointWithDurationAsync, jlong h, jlong vp, jfloat secs) {
    G; (void)secs; set_viewpoint(env, O(h), O(vp));
    return own(task_done(el_bool(env, 1)));
}
F(void, CoreGeoView, SetInteracting, jlong h, jboolean b) { G; O(h)->interacting = b; }
F(jboolean, CoreGeoView, GeometryEditorTap, jlong h, jdoubleArray p) { G; (void)h; (void)p; return JNI_FALSE; }
F(jboolean, CoreGeoView, GeometryEditorLongPress, jlong h, jdoubleArray p) { G; (void)h; (void)p; return JNI_FALSE; }
F(jboolean, CoreGeoView, GeometryEditorDragStart, jlong h, jdoubleArray p) { G; (void)h; (void)p; return JNI_FALSE; }
F(void, CoreGeoView, GeometryEditorDragMove, jlong h, jdoubleArray p) { G; (void)h; (void)p; }
F(void, CoreGeoView, GeometryEditorDragEnd, jlong h, jdoubleArray p) { G; (void)h; (void)p; }
F(void, CoreGeoView, GeometryEditorCancel, jlong h) { G; (void)h; }
CB(CoreGeoView, DrawRequested, GeoViewDrawRequested, "onDrawRequested")
CB(CoreGeoView, AttributionTextChanged, GeoViewAttributionTextChanged, "onAttributionTextChanged")

/* Whether graphic g is drawn within `tol` pixels of screen point (sx, sy): a picture marker
   covers its picture, as many pixels as the picture has, moved by its offsets (DIPs, y up); other
   symbols: the point. */
static int hit(Obj *v, Obj *g, double sx, double sy, double tol) {
    Obj *geom = g->o, *sym = g->b;
    double x1, y1, x2, y2, px, py, d = v->dens > 0 ? v->dens : 1, hw = 0, hh = 0;
    if (!g->visible || !geom || !extent(geom, 3857, &x1, &y1, &x2, &y2)) return 0;
    if (geom->kind != K_POINT) {   /* other shapes: their extent */
        double ax, ay, bx, by;
        m2s(v, x1, y1, &ax, &ay); m2s(v, x2, y2, &bx, &by);
        return sx >= fmin(ax, bx) - tol && sx <= fmax(ax, bx) + tol && sy >= fmin(ay, by) - tol && sy <= fmax(ay, by) + tol;
    }
    m2s(v, x1, y1, &px, &py);
    if (sym && sym->kind == K_PMS) {
        px += sym->f[0] * d; py -= sym->f[1] * d;
        if (sym->c) { hw = sym->c->imgw / 2.0; hh = sym->c->imgh / 2.0; }
    }
    return fabs(sx - px) <= hw + tol && fabs(sy - py) <= hh + tol;
}
/* One result per overlay with graphics there, the top overlay first, its top graphic first. */
F(jlong, CoreGeoView, IdentifyGraphicsOverlaysAsync, jlong h, jdoubleArray at, jdouble tol, jboolean popupsOnly) {
    G; Obj *v = O(h), *out = arr_of(EV(CoreElementType, IDENTIFYGRAPHICSOVERLAYRESULT));
    double s[2] = {0, 0};
    if (at && (*env)->GetArrayLength(env, at) >= 2) (*env)->GetDoubleArrayRegion(env, at, 0, 2, s);
    for (int j = v->o->n - 1; j >= 0 && v->w > 0 && v->hasvp; j--) {
        Obj *ov = v->o->v[j]->o, *gs = arr_of(EV(CoreElementType, GRAPHIC));
        if (!ov || !ov->visible) { unref(gs); continue; }
        for (int q = ov->a->n - 1; q >= 0; q--) {
            Obj *g = ov->a->v[q]->o;
            if (!popupsOnly && hit(v, g, s[0], s[1], tol * (v->dens > 0 ? v->dens : 1)))
                arr_add(gs, el_obj(EV(CoreElementType, GRAPHIC), g));
        }
        if (!gs->n) { unref(gs); continue; }
        Obj *r = nw(K_IDRES);
        r->a = ref(ov); r->b = gs;
        arr_add(out, el_obj(EV(CoreElementType, IDENTIFYGRAPHICSOVERLAYRESULT), r));
        unref(r);
    }
    Obj *e = el_obj(EV(CoreElementType, ARRAY), out);
    unref(out);
    return own(task_done(e));
}
