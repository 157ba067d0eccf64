// Stand-in of the remote-management server that the app talks to. It is not that server: it keeps
// an in-memory store that the run fills (POST /__seed) or that the app's own requests change, and
// answers the routes the app's use cases call with the envelopes the app decodes. It serves, on one
// HTTPS port of 127.0.0.1 with a certificate it makes at start (AppAuth accepts https only):
//  - OAuth sign-in: OpenID discovery, authorize (redirects with a code for the seeded account),
//    token (authorization-code and refresh-token grants), end session;
//  - the REST API at the root (routes/*.js, one file a feature), with the list, single, acknowledge
//    and error envelopes;
//  - socket.io: the results of long-running actions on the channel an acknowledgement names.
// Usage: node server.js [port] ; prints "READY <port> <certificate file>" when it listens.
'use strict';
const https = require('https');
const fs = require('fs');
const os = require('os');
const path = require('path');
const crypto = require('crypto');
const { execFileSync } = require('child_process');
const { Server } = require('socket.io');

const dir = fs.mkdtempSync(path.join(os.tmpdir(), 'rms-stand-in-'));
execFileSync('openssl', ['req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '2',
  '-subj', '/CN=127.0.0.1', '-addext', 'subjectAltName=IP:127.0.0.1,DNS:localhost',
  '-keyout', path.join(dir, 'key.pem'), '-out', path.join(dir, 'cert.pem')], { stdio: 'ignore' });

// ---- store -------------------------------------------------------------------------------------
const store = {};
let nextId = 1000;
const collection = (name) => (store[name] = store[name] || []);
const uuid = () => crypto.randomUUID();

const tokens = { access: new Map(), refresh: new Map(), codes: new Map() };

// ---- envelopes ---------------------------------------------------------------------------------
const reply = (status, json) => ({ status, json });
const error = (status, code, message) =>
  reply(status, { success: false, errors: [{ code, source: '', message: message || code }] });
const single = (item) => (item ? reply(200, { success: true, data: item }) : error(404, 'NOT_FOUND', 'Not found'));

// Filters of a list: comma lists on the given keys, q as a substring of any string field,
// limit/offset paging; meta.total is the count before paging.
const LIST_FILTERS = ['id', 'company_id', 'tag_id', 'device_id', 'group_id', 'vpn_hub_id',
  'mobile_device_connection_id', 'target_id', 'status', 'type', 'role', 'model'];
function list(req, items, filters = LIST_FILTERS) {
  let out = items.slice();
  for (const key of filters) {
    const raw = req.query[key] ?? req.query[key + '[]'];
    if (raw === undefined || raw === '') continue;
    const wanted = [].concat(raw).join(',').split(',');
    out = out.filter((it) => it[key] !== undefined && [].concat(it[key]).some((v) => wanted.includes(String(v))));
  }
  if (req.query.q) {
    const q = String(req.query.q).toLowerCase();
    out = out.filter((it) => Object.values(it).some((v) => typeof v === 'string' && v.toLowerCase().includes(q)));
  }
  const total = out.length;
  const offset = parseInt(req.query.offset || '0', 10);
  const limit = req.query.limit ? parseInt(req.query.limit, 10) : total;
  return reply(200, { success: true, data: out.slice(offset, offset + limit), meta: { total } });
}

// ---- socket results ----------------------------------------------------------------------------
const pending = new Map(); // channel -> messages not yet delivered
const subscribers = new Map(); // channel -> sockets
const live = []; // [prefix, fn(channel) -> message]
function deliver(channel, messages) {
  const socks = subscribers.get(channel);
  if (!socks || socks.size === 0) {
    pending.set(channel, (pending.get(channel) || []).concat(messages));
    return;
  }
  for (const m of messages) for (const s of socks) s.emit('status', uuid(), { [channel]: m });
}
// Acknowledges a long-running action: its result (one message, or pending messages then the
// completed one) goes out on a new channel once the app subscribes to it.
function ack(result) {
  const channel = uuid();
  deliver(channel, [].concat(result));
  return reply(200, { success: true, meta: { channel } });
}

// ---- routes ------------------------------------------------------------------------------------
const routes = [];
function route(method, pattern, handler) {
  const names = [];
  const rx = new RegExp('^' + pattern.replace(/:([a-z_]+)/gi, (_, n) => { names.push(n); return '([^/]+)'; }) + '$');
  routes.push({ method, rx, names, handler });
}
// Helpers the route files share.
const now = () => new Date().toISOString().slice(0, 19).replace('T', ' ');
const same = (a, b) => String(a) === String(b);
const ids = (v) => [].concat(v ?? []).map(String);
const find = (name, id) => collection(name).find((x) => same(x.id, id));
const drop = (name, pred) => { const c = collection(name); for (let i = c.length - 1; i >= 0; i--) if (pred(c[i])) c.splice(i, 1); };
const norm = (s) => String(s).replace('T', ' ').slice(0, 19);
const inRange = (q, v) => v != null && (!q.start_date || norm(v) >= norm(q.start_date)) && (!q.end_date || norm(v) <= norm(q.end_date));
const ok = () => reply(200, { success: true });
const notFound = (what, id) => error(404, 'NOT_FOUND', `${what} ${id} not found`);
const shaped = (r, fn) => { if (r.json && Array.isArray(r.json.data)) r.json.data = r.json.data.map(fn); return r; };
const api = { store, collection, route, list, single, ack, error, reply, uuid, deliver,
  now, same, ids, find, drop, norm, inRange, ok, notFound, shaped,
  live: (prefix, fn) => live.push([prefix, fn]), id: () => nextId++ };

// Test and start hooks: seed collections, read them back, expire tokens.
route('POST', '__seed', (req) => {
  for (const [name, items] of Object.entries(req.body)) {
    for (const it of [].concat(items)) {
      // A seeded item replaces the one of the same id that an earlier test left.
      const list = collection(name), at = list.findIndex((x) => it.id !== undefined && x.id === it.id);
      if (at >= 0) list.splice(at, 1);
      list.push({ id: it.id ?? api.id(), ...it });
    }
  }
  return reply(200, { success: true });
});
route('GET', '__store/:name', (req) => reply(200, collection(req.params.name)));
route('POST', '__expire', () => { tokens.access.clear(); return reply(200, { success: true }); });
// Ends every socket.io connection (between tests: a client the app left open stops there).
route('POST', '__disconnect', () => { io.disconnectSockets(true); return reply(200, { success: true }); });
route('POST', '__revoke', () => { tokens.access.clear(); tokens.refresh.clear(); return reply(200, { success: true }); });

// ---- OAuth -------------------------------------------------------------------------------------
function issue(user) {
  const access = uuid(), refresh = uuid();
  tokens.access.set(access, user);
  tokens.refresh.set(refresh, user);
  return { access_token: access, refresh_token: refresh, token_type: 'Bearer', expires_in: 3600 };
}
route('GET', 'oauth/.well-known/openid-configuration', (req) => {
  const base = `https://${req.headers.host}/oauth/`;
  return reply(200, {
    issuer: base, authorization_endpoint: base + 'authorize', token_endpoint: base + 'token',
    end_session_endpoint: base + 'logout', jwks_uri: base + 'jwks', response_types_supported: ['code'],
    subject_types_supported: ['public'], id_token_signing_alg_values_supported: ['RS256'],
  });
});
// Signs in the account seeded last (login_hint picks one by e-mail) and redirects with a code.
route('GET', 'oauth/authorize', (req) => {
  const accounts = collection('accounts');
  const user = accounts.find((a) => a.email === req.query.login_hint) || accounts[accounts.length - 1];
  if (!user) return error(401, 'UNAUTHORIZED', 'No account');
  const code = uuid();
  tokens.codes.set(code, user);
  const to = new URL(req.query.redirect_uri);
  to.searchParams.set('code', code);
  if (req.query.state) to.searchParams.set('state', req.query.state);
  return { status: 302, headers: { Location: to.toString() } };
});
function token(req) {
  const b = req.body;
  if (b.grant_type === 'authorization_code' && tokens.codes.has(b.code)) {
    const user = tokens.codes.get(b.code);
    tokens.codes.delete(b.code);
    return reply(200, issue(user));
  }
  if (b.grant_type === 'refresh_token' && tokens.refresh.has(b.refresh_token)) {
    const user = tokens.refresh.get(b.refresh_token);
    tokens.refresh.delete(b.refresh_token);
    return reply(200, { success: true, ...issue(user) });
  }
  return reply(400, { success: false, error: 'invalid_grant', errors: [{ code: 'UNAUTHORIZED', message: 'Invalid grant' }] });
}
route('POST', 'oauth/token', token);
route('POST', 'token', token);
route('GET', 'oauth/logout', (req) => {
  const to = req.query.post_logout_redirect_uri;
  return to ? { status: 302, headers: { Location: to + (req.query.state ? `?state=${req.query.state}` : '') } } : reply(200, {});
});

// The signed-in account as seeded, in the app's CurrentUserResponse form (not enveloped).
route('GET', 'user', (req) => reply(200, { success: true, ...req.user }));

for (const f of fs.readdirSync(path.join(__dirname, 'routes')).sort()) {
  if (f.endsWith('.js')) require(path.join(__dirname, 'routes', f))(api);
}

// ---- HTTP --------------------------------------------------------------------------------------
const OPEN = /^(__|oauth\/|token$)/;
function parseBody(req, raw) {
  const type = req.headers['content-type'] || '';
  if (!raw.length) return {};
  if (type.includes('application/json')) return JSON.parse(raw.toString('utf8'));
  if (type.includes('application/x-www-form-urlencoded')) return Object.fromEntries(new URLSearchParams(raw.toString('utf8')));
  if (type.includes('multipart/form-data')) return parseMultipart(raw, type.split('boundary=')[1]);
  try { return JSON.parse(raw.toString('utf8')); } catch (e) { return { raw: raw.toString('utf8') }; }
}
// Multipart form: text fields by name, files as {name, filename, content (Buffer)}.
function parseMultipart(raw, boundary) {
  const out = { files: [] };
  const sep = Buffer.from('--' + boundary);
  let start = raw.indexOf(sep) + sep.length;
  while (start > sep.length - 1) {
    const end = raw.indexOf(sep, start);
    if (end < 0) break;
    const part = raw.subarray(start + 2, end - 2);
    const split = part.indexOf('\r\n\r\n');
    if (split > 0) {
      const head = part.subarray(0, split).toString('utf8');
      const content = part.subarray(split + 4);
      // Parameters quoted with " or ' or not at all (the app's client sends name=file; filename='x').
      const param = (key) => { const m = head.match(new RegExp(`(?:^|[;\\s])${key}=(?:"([^"]*)"|'([^']*)'|([^;\\r\\n]*))`)); return m ? (m[1] ?? m[2] ?? m[3].trim()) : undefined; };
      const name = param('name');
      const filename = param('filename');
      if (filename !== undefined) out.files.push({ name, filename, content });
      else if (name) out[name] = content.toString('utf8');
    }
    start = end + sep.length;
  }
  return out;
}

const server = https.createServer({
  key: fs.readFileSync(path.join(dir, 'key.pem')), cert: fs.readFileSync(path.join(dir, 'cert.pem')),
}, (req, res) => {
  if (req.url.startsWith('/socket.io/')) return;
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const url = new URL(req.url.replace(/^\/+/, '/'), 'https://127.0.0.1');
    const p = url.pathname.replace(/^\/+/, '');
    const query = {};
    for (const [k, v] of url.searchParams) query[k] = k in query ? [].concat(query[k], v) : v;
    let out;
    try {
      const r = { method: req.method, path: p, query, headers: req.headers, body: parseBody(req, Buffer.concat(chunks)) };
      const auth = (req.headers.authorization || '').replace(/^Bearer\s+/i, '');
      r.user = tokens.access.get(auth);
      const hit = routes.map((rt) => ({ rt, m: req.method === rt.method && p.match(rt.rx) })).find((x) => x.m);
      if (!hit) out = error(404, 'NOT_FOUND', `No route ${req.method} ${p}`);
      else if (!OPEN.test(p) && !r.user) out = error(401, 'UNAUTHORIZED', 'Unauthenticated');
      else {
        r.params = Object.fromEntries(hit.rt.names.map((n, i) => [n, decodeURIComponent(hit.m[i + 1])]));
        out = hit.rt.handler(r) || reply(200, { success: true });
      }
    } catch (e) {
      out = error(500, 'SERVER_ERROR', String(e && e.stack || e));
    }
    if (out.raw !== undefined) {
      res.writeHead(out.status || 200, out.headers || {});
      return res.end(out.raw);
    }
    res.writeHead(out.status, { 'Content-Type': 'application/json', ...(out.headers || {}) });
    res.end(out.json === undefined ? '' : JSON.stringify(out.json));
  });
});

const io = new Server(server, { allowEIO3: true, cors: { origin: '*' } });
io.on('connection', (socket) => {
  const mine = new Set();
  socket.on('subscribe', (msg) => {
    const m = typeof msg === 'string' ? JSON.parse(msg) : msg;
    const channel = m.channel;
    mine.add(channel);
    if (!subscribers.has(channel)) subscribers.set(channel, new Set());
    subscribers.get(channel).add(socket);
    const queued = pending.get(channel);
    pending.delete(channel);
    if (queued) deliver(channel, queued);
    for (const [prefix, fn] of live) {
      if (channel.startsWith(prefix)) { const r = fn(channel); if (r) deliver(channel, [].concat(r)); }
    }
  });
  const leave = (channel) => { const s = subscribers.get(channel); if (s) s.delete(socket); };
  socket.on('unsubscribe', (msg) => leave((typeof msg === 'string' ? JSON.parse(msg) : msg).channel));
  socket.on('disconnect', () => mine.forEach(leave));
});

const port = parseInt(process.argv[2] || process.env.PORT || '0', 10);
server.listen(port, '127.0.0.1', () => {
  console.log(`READY ${server.address().port} ${path.join(dir, 'cert.pem')}`);
});
